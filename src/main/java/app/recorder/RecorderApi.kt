package app.recorder

/**
 * Uploads the session's screen recording as Base64.
 */
interface RecorderApi {
    suspend fun upload(setupId: String, base64: String)
}
