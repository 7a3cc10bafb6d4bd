/*
 * An IOException subtype that carries an optional cause and sets no message.
 */
package com.teldabex.sdk.usecase.upload

import java.io.IOException

internal class MRZImageScanError(
  override val cause: Throwable? = null
) : IOException()
