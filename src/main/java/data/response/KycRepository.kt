/*
 * Meets KycSubmitter by passing the KYC id straight to the API's submit call.
 */
package data.response

import app.di2.ApiService
import kyc.KycSubmitter

internal class KycRepository(private val api: ApiService) : KycSubmitter {
    override suspend fun submit(kycId: String) {
        api.submitKycVerification(kycId)
    }
}
