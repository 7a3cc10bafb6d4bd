/*
 * Sends LogMessage batches to the LogTarget from apiProvider, retrying earlier failed ones; when
 * apiProvider returns null, the drained batch is discarded.
 */
package app.verification

class LogBuffer(private val apiProvider: () -> LogTarget?) {
    private val buffer = mutableListOf<LogMessage>()

    fun addLogs(events: List<LogMessage>) {
        val bufferedEvents = mutableListOf<LogMessage>()
        synchronized(buffer) {
            bufferedEvents.addAll(buffer)
            buffer.removeAll(bufferedEvents)
        }

        // Held events stay ahead of new ones, keeping their send order.
        bufferedEvents.addAll(events)
        apiProvider()?.sendLogs(bufferedEvents, {}) {
            // keeps the logs for the next attempt when sending fails
            synchronized(buffer) { buffer.addAll(bufferedEvents) }
        }
    }
}
