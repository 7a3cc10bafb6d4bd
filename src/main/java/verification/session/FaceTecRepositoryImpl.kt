/*
 * Fetches FaceTec session ids and licenses from the backend and uploads finished FaceTec session
 * results. Each upload packs the session id, face scan, an SDK-built user agent and the audit
 * images into a FaceScanRequest. Face authentication posts under SessionState.faceAuthId, while
 * enrollment posts under SessionState.kycId.
 */
package verification.session

import app.di2.ApiService
import app.liveness2.LivenessContext
import app.session2.SessionState
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSessionResult
import facescan.LicenseResult
import facescan.FaceTecRepository

internal class FaceTecRepositoryImpl(
    private val backendApi: ApiService,
    private val livenessContext: LivenessContext,
) : FaceTecRepository {

    override suspend fun fetchSessionId(): String {
        val response = backendApi.getFaceTecSessions()
        // A missing session id is returned as an empty string, not null.
        return response.sessionId ?: ""
    }

    override suspend fun fetchLicense(): LicenseResult? {
        return backendApi.getFaceTecMobileLicense().result
    }

    suspend fun uploadSessionResult(result: FaceTecSessionResult) {

        // Only the first compressed audit image is sent, and first() throws NoSuchElementException
        // if the array is empty.
        val auditTrail = listOf(result.auditTrailCompressedBase64.first())
        val sessionId = result.sessionId ?: ""
        val faceScan = result.faceScanBase64
        // The user agent is built from the same session id, using an empty string when it is null.
        val userAgent = FaceTecSDK.createFaceTecAPIUserAgentString(result.sessionId ?: "")
        val lowQualityAuditTrail = result.lowQualityAuditTrailCompressedBase64.toList()
        val request = FaceScanRequest(sessionId, faceScan, userAgent, auditTrail, lowQualityAuditTrail)
        val faceAuthId = SessionState.faceAuthId
        print(SessionState.faceAuthId)
        // An unset faceAuthId is sent as an empty string path value.
        livenessContext.livenessApi.authenticateFaceAuthentication(faceAuthId ?: "",request)
    }



    /**
     * Unlike uploadSessionResult, this sends every audit image and posts under the KYC
     * identification's id.
     */
    suspend fun uploadAuditResult(result: FaceTecSessionResult) {
        val sessionId = result.sessionId ?: ""
        val faceScan = result.faceScanBase64
        val userAgent = FaceTecSDK.createFaceTecAPIUserAgentString(result.sessionId ?: "")
        val auditTrail = result.auditTrailCompressedBase64.toList()
        val lowQualityAuditTrail = result.lowQualityAuditTrailCompressedBase64.toList()
        val request = FaceScanRequest(sessionId, faceScan, userAgent, auditTrail, lowQualityAuditTrail)
        livenessContext.livenessApi.enrollFaceTec3d(SessionState.kycId, request)
    }
}
