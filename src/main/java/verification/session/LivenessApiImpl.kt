package verification.session

import app.di2.ApiService
import facescan.LivenessApi

/**
 * Passes each call straight to ApiService, with no mapping, retry or error handling.
 */
internal class LivenessApiImpl(
    private val api: ApiService
) : LivenessApi {

    override suspend fun submitLiveness2d(sessionId: String, request: AuditImagesRequest) {
        api.submitLiveness2d(sessionId, request)
    }

    /**
     * The id is forwarded as given. FaceTecRepositoryImpl passes a setup id here.
     */
    override suspend fun enrollFaceTec3d(sessionId: String, request: FaceScanRequest) {
        api.enrollFaceTec3d(sessionId, request)
    }
    override suspend fun authenticateFaceAuthentication(sessionId: String, request: FaceScanRequest) {
        api.authenticateFaceAuthentication(sessionId, request)
    }

}
