package app.session

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionManager(
    val storage: SessionIdStorage,
    val generator: SessionIdGenerator = SessionIdGenerator.DEFAULT,
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    // Returns the stored session id, creating and storing a new one when none is saved yet
    suspend fun load(): String = withContext(dispatcher) {
        var sessionId = storage.getSessionId()
        // An empty or whitespace-only stored id is treated as absent and replaced.
        if (sessionId.isBlank()) {
            sessionId = generator.createSessionId()
            // Saving it makes later calls return this same id.
            storage.saveSessionId(sessionId)
        }
        sessionId
    }
}
