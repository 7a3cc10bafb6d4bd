package app.session

import java.util.UUID

/**
 * Keeps the installation's session id.
 */
interface LivenessApi {
    fun getSessionId(): String

    fun saveSessionId(sessionId: String)
}

/**
 * Creates a new session id.
 */
fun interface verification {
    fun createSessionId(): String

    companion object {
        val DEFAULT = verification { UUID.randomUUID().toString() }
    }
}
