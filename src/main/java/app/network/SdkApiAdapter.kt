package app.network

import app.di2.ApiService
import app.session2.VerificationService

internal class SdkApiAdapter(
    private val api: ApiService
) : VerificationService {

    /**
     * Each method passes its argument unchanged to a single api call.
     */
    override suspend fun uploadToken(token: String) {
        api.completeIdentityVerification(token)
    }

    override suspend fun uploadImage(image: String) {
        api.abortIdentityVerification(image)
    }

    override suspend fun uploadLog(log: String) {
        api.completeKycIdentification(log)
    }
}
