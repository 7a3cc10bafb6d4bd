package auth

/**
 * The session's tokens: a session token first, then the full-access token it authorises.
 */
interface AuthTokenSource {
    suspend fun createSession(setupId: String): Token

    suspend fun createAccessToken(sessionId: String): Token
}
