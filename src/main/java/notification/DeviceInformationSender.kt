package notification

import app.di2.ApiService
import data.response.SessionRequest
import identification.session.SessionApi

/**
 * Sends a session's device information as the identity verification's customer audits.
 */
internal class DeviceInformationSender(private val api: ApiService) : SessionApi {
    override suspend fun sendDeviceInformation(sessionId: String, request: SessionRequest) {
        api.submitCustomerAudits(sessionId, request)
    }
}
