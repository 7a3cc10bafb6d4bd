package com.teldabex.sdk.api.token

/**
 * The body of the full-access token request: the session is named by the path and the header.
 */
internal class FullAccessTokenBody
