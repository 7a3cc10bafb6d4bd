/*
 * An IOException subtype that exposes its optional ApiError and overrides message and cause.
 */
package com.teldabex.sdk.error

import java.io.IOException
import api.ApiError

class BadRequestException(
    val error: ApiError? = null,
    override val cause: Throwable? = null,
    override val message: String? = null,
): IOException()
