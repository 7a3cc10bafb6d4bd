package app.session2

/**
 * The identity verification's completion calls: complete and abort, and the KYC identification's
 * completion.
 */
interface VerificationService {
    suspend fun completeIdentityVerification(identityVerificationId: String)

    suspend fun abortIdentityVerification(identityVerificationId: String)

    suspend fun completeKycIdentification(kycId: String)
}
