package log

import app.verification.LogMessage

/**
 * Uploads log messages to the identity verification's activity log.
 */
internal interface LogApi {
    suspend fun sendLogs(id: String, messages: List<LogMessage>)
}
