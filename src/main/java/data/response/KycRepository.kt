package data.response

import app.di2.TeldabexApi
import app.kyc.KycSubmitter

class KycRepository(private val api: TeldabexApi) : KycSubmitter {
    /**
     * Nothing is caught here, so any failure from the API call reaches the caller.
     */
    override suspend fun submit(kycId: String) {
        api.submitKycVerification(kycId)
    }
}
