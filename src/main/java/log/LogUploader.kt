/*
 * Uploads verification log messages to the log API in the background. For one test package only,
 * it appends debug text to a local log file instead. sendLogs returns at once, and its upload runs
 * on the injected coroutine context, IO by default, reporting back through the callbacks.
 */
package log

import android.content.Context
import app.util.LogFileStore
import app.verification.DebugUploader
import app.verification.LogMessage
import app.verification.LogTarget
import app.verification.VerificationLogger
import com.teldabex.sdk.Teldabex
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class LogUploader(
    private val api: LogApi,
    private val context: Context,
    private val coroutineContext: CoroutineContext = Dispatchers.IO
) : LogTarget, DebugUploader {

    override fun sendLogs(logs: List<LogMessage>, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        // This handler only logs throwables that escape the try block, such as one thrown by
        // onSuccess or onError itself. It never calls onError.
        GlobalScope.launch(
            coroutineContext + CoroutineExceptionHandler { _, throwable ->
                VerificationLogger.logError(throwable, "Logs error")
            }
        ) {
            try {
                val identityVerificationId = Teldabex.config.identityVerificationId
                api.sendLogs(identityVerificationId, logs)
            } catch (throwable: Exception) {
                // onError runs on the background context, not the caller's thread. The early
                // return keeps onSuccess from also running after a failure.
                onError(throwable)
                return@launch
            }

            onSuccess.invoke()
        }
    }

    //Used only by test app
    override fun writeDebugLogs(logs: List<String>, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        // For any other package this method does nothing, and neither callback is called.
        if (context.packageName == "com.teldabex.sdk.test") {
            // Entries are separated by a blank line, so ["a", "b"] is appended as a, two newlines,
            // then b.
            logs.joinToString(separator = "\n\n") { it }.let {
                LogFileStore(context).appendLog(it)
            }
            onSuccess()
        }
    }
}
