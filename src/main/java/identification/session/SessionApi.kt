package identification.session

import data.response.SessionRequest

/**
 * Sends the device information of a session to the identity verification.
 */
internal interface SessionApi {
    suspend fun startSession(sessionId: String, request: SessionRequest)
}
