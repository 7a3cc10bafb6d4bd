/*
 * Declares, as a Retrofit interface, the HTTP endpoints the SDK calls for sessions, tokens, KYC
 * identifications, identity verifications, FaceTec licensing and face authentication. Each method
 * is a suspend call. Methods with a typed return give back the deserialized body and throw on a
 * non-success status. Methods returning Response<Unit> hand the status to the caller to check and
 * discard the body. Two kinds of identifier run through the paths, KYC identification ids and
 * identity verification ids, and both fill the same {id} placeholder.
 */
package app.di2

import api.additionaldocument.AdditionalDocumentRequest
import app.logs.LogRequest
import app.upload.ImageUploadBody
import com.teldabex.sdk.api.identification.IdentificationResponse
import com.teldabex.sdk.api.registration.RegistrationRequest
import com.teldabex.sdk.api.session.ApiFaceAuthStatusResponse
import com.teldabex.sdk.api.session.SessionSetupBody
import com.teldabex.sdk.api.session.SessionSetupResponse
import com.teldabex.sdk.api.token.FullAccessTokenBody
import com.teldabex.sdk.api.token.TokenResponseV2
import data.response.ApiConfigResponse
import data.response.KycIdentificationResponse
import data.response.KycSetupRequest
import data.response.SessionRequest
import facetec.SessionIdResponse
import facetec.LicenseResponse
import verification.NfcDetailsRequest
import payment.ScreenRecordingRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import verification.session.AuditImagesRequest
import verification.session.FaceScanRequest

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment that the base URL carries.
 */
internal interface ApiService {
    /**
     * Returns the token body directly, so an HTTP error reaches the caller as an exception rather
     * than as a status to inspect.
     */
    @POST("/v1/sessions")
    suspend fun createSession(@Body request: SessionSetupBody): TokenResponseV2

    /**
     * Returns the same token type as createSession, scoped by the verification id placed in the
     * path.
     */
    @POST("/v1/sessions/{identityVerificationId}/full-access-token")
    suspend fun createFullAccessToken(
        @Path("identityVerificationId") identityVerificationId: String,
        @Body request: FullAccessTokenBody
    ): TokenResponseV2

    /**
     * Note that the parameter name kycId differs from the path placeholder; the placeholder name
     * is the one Retrofit matches.
     */
    @PUT("/v1/kyc-identifications/{id}/additional-document")
    suspend fun uploadAdditionalDocument(
        @Path("id") kycId: String,
        @Body requestBody: AdditionalDocumentRequest
    ): Response<Unit>

    @PUT(value = "/v1/kyc-identifications/{id}/document")
    suspend fun uploadDocument(
        @Path("id") kycId: String,
        @Body requestBody: ImageUploadBody
    ): Response<Unit>

    @PUT(value = "/v1/kyc-identifications/{id}/face-tec-enrollment-3d")
    suspend fun enrollFaceTec3d(
        @Path("id") kycId: String,
        @Body requestBody: FaceScanRequest,
    ): Response<Unit>

    @PUT(value = "/v1/kyc-identifications/{id}/face-tec-liveness-2d")
    suspend fun submitLiveness2d(
        @Path("id") kycId: String,
        @Body requestBody: AuditImagesRequest,
    ): Response<Unit>

    /**
     * The header gives the request the JSON Patch media type, so the list goes out as an array of
     * patch operations rather than as a plain object; an empty list still sends an empty array.
     */
    @Headers("Content-Type: application/json-patch+json")
    @PATCH(value = "/v1/identity-verifications/{id}")
    suspend fun updateRegistration(
        @Path("id") identityVerificationId: String,
        @Body registrationRequest: List<RegistrationRequest>
    ): Response<Unit>

    /**
     * Has no body: the PUT to the complete path is itself the action, and the caller reads the
     * outcome only from the returned status.
     */
    @PUT(value = "/v1/identity-verifications/{id}/complete")
    suspend fun completeIdentityVerification(
        @Path("id") identificationId: String,
    ): Response<Unit>

    @POST(value = "/v1/identity-verifications/{id}/activity-logs")
    suspend fun postActivityLogs(
        @Path("id") identificationId: String,
        @Body logs: LogRequest
    ): Response<Unit>

    @PUT(value = "/v1/kyc-identifications/{id}/nfc")
    suspend fun submitNfc(
        @Path("id") kycId: String,
        @Body requestBody: NfcDetailsRequest,
    ): Response<Unit>

    @PUT(value = "/v1/kyc-identifications/{id}/session-screen-recording")
    suspend fun uploadScreenRecording(
        @Path("id") kycId: String,
        @Body requestBody: ScreenRecordingRequest,
    ): Response<Unit>

    @PUT(value = "/v1/identity-verifications/{id}/customer-audits")
    suspend fun submitCustomerAudits(
        @Path("id") identityVerificationId: String,
        @Body requestBody: SessionRequest,
    ): Response<Unit>

    /**
     * Takes no id at all, and the license payload comes back typed, so a failing status surfaces
     * as an exception.
     */
    @GET(value = "/v1/face-tec/mobile-license")
    suspend fun getFaceTecMobileLicense(
    ): LicenseResponse

    /**
     * The only KYC call without an id, since it creates the identification whose id the other
     * kyc-identifications paths take.
     */
    @POST(value = "/v1/kyc-identifications")
    suspend fun createKycIdentification(
        @Body requestBody: KycSetupRequest
    ): KycIdentificationResponse

    @PUT(value = "/v1/face-authentications/{id}/authenticate")
    suspend fun authenticateFaceAuthentication(
        @Path("id") faceAuthId: String,
        @Body requestBody: FaceScanRequest
    ): Response<Unit>

    /**
     * Like complete, this sends no body and reports success only through the status.
     */
    @PUT(value = "/v1/identity-verifications/{id}/abort")
    suspend fun abortIdentityVerification(
        @Path("id") identificationId: String,
    ): Response<Unit>

    @GET(value = "/v1/face-tec/sessions")
    suspend fun getFaceTecSessions(): SessionIdResponse

    @PUT(value = "/v1/kyc-identifications/{id}/complete")
    suspend fun completeKycIdentification(
        @Path("id") kycId: String,
    ): Response<Unit>

    @GET(value = "/v1/kyc-identifications/{id}/setup")
    suspend fun getKycSetup(
        @Path("id") kycId: String
    ): ApiConfigResponse

    @PUT(value = "/v1/kyc-identifications/{id}/resubmit")
    suspend fun resubmitKycIdentification(
        @Path("id") kycId: String,
    ): Response<Unit>

    @GET(value = "/v1/identity-verifications/{id}/setup")
    suspend fun getIdentityVerificationSetup(
        @Path("id") identityVerificationId: String
    ): SessionSetupResponse

    @GET(value = "/v1/identity-verifications/{id}")
    suspend fun getIdentityVerificationStatus(
        @Path("id") identityVerificationId: String
    ): ApiFaceAuthStatusResponse

    @PUT(value = "/v1/kyc-identifications/{id}/verification")
    suspend fun submitKycVerification(
        @Path("id") kycId: String,
    ): Response<Unit>

    /**
     * Same resource as getKycSetup without the setup suffix, returning the identification itself
     * as a typed body.
     */
    @GET(value = "/v1/kyc-identifications/{id}")
    suspend fun getKycIdentification(
        @Path("id") kycId: String
    ): IdentificationResponse
}
