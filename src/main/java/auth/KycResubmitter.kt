package auth

/**
 * Resubmits a KYC identification, so it can be captured again.
 */
interface KycResubmitter {
    suspend fun resubmitKycIdentification(identificationId: String)
}
