/*
 * Requests tokens from the API, either for a setup id or for a session id, and turns each response
 * into a Token through the mapper.
 */
package token

import app.di2.ApiService
import auth.AuthTokenSource
import auth.Token
import com.teldabex.sdk.api.session.SessionSetupBody
import com.teldabex.sdk.api.token.FullAccessTokenBody

internal class TokenRepository(
    private val api: ApiService,
    private val responseMapper: TokenResponseMapper = TokenResponseMapper
) : AuthTokenSource {

    override suspend fun createSession(setupId: String): Token {
        val response = api.createSession(SessionSetupBody(setupId))
        return responseMapper.toAccessToken(response)
    }

    override suspend fun createAccessToken(sessionId: String): Token {
        // The session id goes in the call itself, alongside a default-constructed body.
        val response = api.createFullAccessToken(sessionId, FullAccessTokenBody())
        return responseMapper.toAccessToken(response)
    }
}
