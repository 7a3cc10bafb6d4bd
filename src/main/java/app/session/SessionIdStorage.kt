package app.session

import java.util.UUID

/**
 * Keeps the installation's session id.
 */
interface SessionIdStorage {
    fun getSessionId(): String

    fun saveSessionId(sessionId: String)
}

/**
 * Creates a new session id.
 */
fun interface SessionIdGenerator {
    fun createSessionId(): String

    companion object {
        val DEFAULT = SessionIdGenerator { UUID.randomUUID().toString() }
    }
}
