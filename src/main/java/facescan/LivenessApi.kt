package facescan

import verification.session.AuditImagesRequest
import verification.session.FaceScanRequest

/**
 * Uploads the results of the liveness checks.
 */
interface LivenessApi {
    suspend fun submitLiveness2d(sessionId: String, auth: AuditImagesRequest)

    suspend fun postActivityLogs(sessionId: String, auth: FaceScanRequest)

    suspend fun authenticateFaceAuthentication(sessionId: String, request: FaceScanRequest)
}
