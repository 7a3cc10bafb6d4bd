package app.session2

import auth.AuthTokenSource

/**
 * Only holds the given AuthTokenSource as tokenApi; no methods.
 */
class TokenApiHolder(val tokenApi: AuthTokenSource)
