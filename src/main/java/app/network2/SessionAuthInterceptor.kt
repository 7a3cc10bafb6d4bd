/*
 * Adds an Authorization header, built from the session token, to each outgoing request whenever a
 * token is present.
 */
package app.network2

import app.session2.SessionState
import okhttp3.Interceptor
import okhttp3.Response

internal class SessionAuthInterceptor(private val session: SessionState) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Token Authorization
        return if (session.token.token.isEmpty()) {
            chain.proceed(chain.request())
        } else {
            // Build new request
            val builder = chain.request().newBuilder()
            // The value is the token type, one space, then the token, so type T and token X give
            // "T X". header() replaces any Authorization header already on the request.
            builder.header("Authorization", session.token.type + " " + session.token.token)

            // Call actual request with new request
            chain.proceed(builder.build())
        }
    }
}
