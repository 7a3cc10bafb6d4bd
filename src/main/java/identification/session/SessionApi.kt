package identification.session

import data.response.SessionRequest

/**
 * Sends the device information of a session to the identity verification.
 */
internal interface SessionApi {
    suspend fun sendDeviceInformation(sessionId: String, request: SessionRequest)
}
