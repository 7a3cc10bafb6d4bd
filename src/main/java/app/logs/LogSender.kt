/*
 * Posts each log message to the backend as its own LogRequest for the identification id, on the
 * given context (IO by default).
 */
package app.logs

import app.di2.ApiService
import app.verification.LogMessage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.LogApi

internal class LogSender(
    private val backEndApi: ApiService,
    private val context: CoroutineContext = Dispatchers.IO
) : LogApi {

    override suspend fun sendLogs(id: String, messages: List<LogMessage>) {
        withContext(context) {
            // A blank id throws IllegalStateException before any request, even when messages is
            // empty.
            check(id.isNotBlank()) {
                "Identification id is empty"
            }
            if (messages.isEmpty()) {
                return@withContext
            }
            // Calls run in order; a throwing call skips the remaining messages.
            messages.map { logMessage ->
                backEndApi.postActivityLogs(
                    identificationId = id,
                    logs = LogRequest(logMessage.message)
                )
            }
        }
    }
}
