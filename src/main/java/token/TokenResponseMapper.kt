/*
 * Converts a token response to a Token, turning null fields into empty strings.
 */
package token

import auth.Token
import com.teldabex.sdk.api.token.TokenResponseV2

object TokenResponseMapper {
    fun toAccessToken(response: TokenResponseV2) =
        Token(response.accessToken.orEmpty(), response.tokenType.orEmpty())
}
