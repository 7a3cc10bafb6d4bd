/*
 * Declares the liveness uploads. The two identification checks are keyed by the KYC id, and face
 * authentication by its own id.
 */
package facescan

import verification.session.AuditImagesRequest
import verification.session.FaceScanRequest

/**
 * Uploads the results of the liveness checks.
 */
interface LivenessApi {
    suspend fun submitLiveness2d(kycId: String, request: AuditImagesRequest)

    suspend fun enrollFaceTec3d(kycId: String, request: FaceScanRequest)

    suspend fun authenticateFaceAuthentication(faceAuthId: String, request: FaceScanRequest)
}
