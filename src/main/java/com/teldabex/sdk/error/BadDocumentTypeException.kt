package com.teldabex.sdk.error

import java.io.IOException

/**
 * Thrown where a screen or upload gets a document type it has no content or target for.
 */
internal class BadDocumentTypeException : IOException("Unsupported document type")
