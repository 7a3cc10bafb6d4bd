package com.teldabex.sdk.ui.nfc.utils

import java.io.IOException

/**
 * Thrown when the text recognition cannot run because Google Play services are missing.
 */
internal class MLKitNotReadyException : IOException("ML Kit is not ready")
