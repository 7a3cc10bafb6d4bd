package app.verification

/**
 * Where the debug log lines are written.
 */
interface DebugUploader {
    fun writeDebugLogs(logs: List<String>, onSuccess: () -> Unit, onError: (Throwable) -> Unit)
}
