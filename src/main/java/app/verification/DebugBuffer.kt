/*
 * Uploads debug lines through apiProvider's DebugUploader, resending lines kept from failed
 * uploads; with no uploader, the drained lines are neither sent nor kept.
 */
package app.verification

class DebugBuffer(private val apiProvider: () -> DebugUploader?) {
    private val buffer = mutableListOf<String>()

    fun addLogs(events: List<String>) {
        val bufferedEvents = mutableListOf<String>()
        // Draining under the lock stops two concurrent calls from sending the same held lines.
        synchronized(buffer) {
            bufferedEvents.addAll(buffer)
            buffer.removeAll(bufferedEvents)
        }

        bufferedEvents.addAll(events)
        apiProvider()?.writeDebugLogs(bufferedEvents, {}) {
            // keeps the logs for the next attempt when sending fails
            synchronized(buffer) { buffer.addAll(bufferedEvents) }
        }
    }
}
