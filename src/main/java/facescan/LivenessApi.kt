package facescan

import verification.session.AuditImagesRequest
import verification.session.FaceScanRequest

/**
 * Uploads the results of the liveness checks.
 */
interface LivenessApi {
    suspend fun submitLiveness2d(sessionId: String, request: AuditImagesRequest)

    suspend fun enrollFaceTec3d(sessionId: String, request: FaceScanRequest)

    suspend fun authenticateFaceAuthentication(sessionId: String, request: FaceScanRequest)
}
