package kyc

/**
 * Submits a KYC identification for verification.
 */
interface KycSubmitter {
    suspend fun submit(kycId: String)
}
