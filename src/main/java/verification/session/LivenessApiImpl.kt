package verification.session

import app.di2.ApiService
import facescan.LivenessApi

/**
 * Passes each call straight to ApiService, with no mapping, retry or error handling.
 */
internal class LivenessApiImpl(
    private val api: ApiService
) : LivenessApi {

    override suspend fun submitLiveness2d(kycId: String, request: AuditImagesRequest) {
        api.submitLiveness2d(kycId, request)
    }

    /**
     * The id is forwarded as given. FaceTecRepositoryImpl passes the KYC identification's id here.
     */
    override suspend fun enrollFaceTec3d(kycId: String, request: FaceScanRequest) {
        api.enrollFaceTec3d(kycId, request)
    }
    override suspend fun authenticateFaceAuthentication(faceAuthId: String, request: FaceScanRequest) {
        api.authenticateFaceAuthentication(faceAuthId, request)
    }

}
