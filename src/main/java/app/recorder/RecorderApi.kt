package app.recorder

/**
 * Uploads the session's screen recording as Base64.
 */
interface RecorderApi {
    suspend fun upload(kycId: String, base64: String)
}
