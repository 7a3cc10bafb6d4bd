/*
 * Serves as the sink for an OkHttp logging interceptor, passing each line on to
 * VerificationLogger.
 */
package app.di2

import app.verification.VerificationLogger
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Truncating logger. Messages longer than 4000 characters are cut off before logging.
 */
internal object TruncatingLogger : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        var logMessage = message
        val maxLogSize = 4000
        // A 4000-character message passes unchanged, while a 4001-character one keeps 4000
        // characters and gains the notice, joined without a space.
        if (logMessage.length > maxLogSize) {
            val truncatedMessage = logMessage.substring(0, maxLogSize)
            logMessage = truncatedMessage + "This response has been cut off because it exceeded 4000 character limit"
        }
        VerificationLogger.logMessage(logMessage)
    }
}
