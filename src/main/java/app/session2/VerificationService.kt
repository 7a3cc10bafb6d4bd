package app.session2

/**
 * The identity verification's completion calls: complete (uploadToken), abort (uploadImage) and
 * the KYC identification's completion (uploadLog).
 */
interface VerificationService {
    suspend fun uploadToken(token: String)

    suspend fun uploadImage(image: String)

    suspend fun uploadLog(log: String)
}
