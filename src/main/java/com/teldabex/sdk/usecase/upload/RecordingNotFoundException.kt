package com.teldabex.sdk.usecase.upload

import java.io.IOException

/**
 * Thrown when the flow ends without a recording to upload.
 */
internal class RecordingNotFoundException : IOException("Recording not found")
