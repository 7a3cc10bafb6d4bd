/*
 * An IOException subtype taking an optional cause and message as overridden properties.
 */
package com.teldabex.sdk.error

import java.io.IOException
import api.ApiError

class NotAuthorizedException(
    error: ApiError? = null,
    override val cause: Throwable? = null,
    override val message: String? = null,
): IOException()
