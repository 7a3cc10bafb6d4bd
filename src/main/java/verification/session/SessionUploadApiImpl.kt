package verification.session

import app.di2.ApiService
import facescan.LivenessApi

/**
 * Passes each call straight to ApiService, with no mapping, retry or error handling.
 */
internal class SessionUploadApiImpl(
    private val api: ApiService
) : LivenessApi {

    override suspend fun submitLiveness2d(sessionId: String, auth: AuditImagesRequest) {
        api.submitLiveness2d(sessionId, auth)
    }

    /**
     * The id is forwarded as given. SessionRepositoryImpl passes a setup id here.
     */
    override suspend fun postActivityLogs(sessionId: String, auth: FaceScanRequest) {
        api.enrollFaceTec3d(sessionId, auth)
    }
    override suspend fun authenticateFaceAuthentication(sessionId: String, request: FaceScanRequest) {
        api.authenticateFaceAuthentication(sessionId, request)
    }

}
