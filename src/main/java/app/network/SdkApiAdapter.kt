package app.network

import app.di2.TeldabexApi
import app.session2.VerificationService

class SdkApiAdapter(
    private val api: TeldabexApi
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
