package app.verification

import java.io.PrintWriter
import java.io.StringWriter
import java.util.Collections

@Suppress("MemberVisibilityCanBePrivate")
object VerificationLogger {
    /**
     * The lambdas read uploader and debugUploader at each send, so targets set later still take
     * effect.
     */
    val logBuffer = LogBuffer { uploader }
    val debugBuffer = DebugBuffer { debugUploader }

    /**
     * Logs events, calls the log events api, also logs all events in debug mode
     */
    fun logEvent(event: VerificationEvent) {
        // Only events go to logBuffer; logMessage and logError store text locally without
        // uploading it.
        val logMessage = LogMessage(event.code)
        messages.add(logMessage)
        logBuffer.addLogs(listOf(logMessage))
        logDebug(event.code)
    }


    fun logDebug(message: String) {
        // logLevel starts at Debug, so printing and debug upload run until it is changed.
        if (logLevel == LogLevel.Debug) {
            val msg = "TELDABEX SDK: " + message
            println(msg)

            debugBuffer.addLogs(listOf(msg))
        }
    }

    /**
     * Stores a message and prints it in debug mode
     */
    fun logMessage(message: String) {
        messages.add(LogMessage(message))
        logDebug(message)
    }

    /**
     * Stores the error's stack trace, after the optional message, and prints it in debug mode
     */
    fun logError(error: Throwable, message: String?) {
        if (message != null) {
            logMessage(message)
        }

        val stackTrace = StringWriter()
        error.printStackTrace(PrintWriter(stackTrace))

        messages.add(LogMessage(stackTrace.toString()))

        logDebug(stackTrace.toString())
    }

    // Written from the network and worker threads while getLogs reads it.
    val messages: MutableList<LogMessage> = Collections.synchronizedList(mutableListOf())
    var logLevel: LogLevel = LogLevel.Debug
    var uploader: LogTarget? = null
    var debugUploader: DebugUploader? = null
}
