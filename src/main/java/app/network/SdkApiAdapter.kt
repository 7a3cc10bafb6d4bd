/*
 * Implements VerificationService by passing each call and its id straight to ApiService. It adds
 * no logic, and any exception thrown by ApiService reaches the caller.
 */
package app.network

import app.di2.ApiService
import app.session2.VerificationService

internal class SdkApiAdapter(
    private val api: ApiService
) : VerificationService {

    override suspend fun completeIdentityVerification(identityVerificationId: String) {
        api.completeIdentityVerification(identityVerificationId)
    }

    override suspend fun abortIdentityVerification(identityVerificationId: String) {
        api.abortIdentityVerification(identityVerificationId)
    }

    override suspend fun completeKycIdentification(kycId: String) {
        api.completeKycIdentification(kycId)
    }
}
