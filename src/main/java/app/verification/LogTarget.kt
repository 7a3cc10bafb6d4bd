package app.verification

/**
 * Where the logged events are uploaded.
 */
interface LogTarget {
    fun sendLogs(logs: List<LogMessage>, onSuccess: () -> Unit, onError: (Throwable) -> Unit)
}
