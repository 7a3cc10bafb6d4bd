package auth

/**
 * Resubmits a KYC identification, so it can be captured again.
 */
interface AuthSource {
    suspend fun resubmitKycIdentification(identificationId: String)
}
