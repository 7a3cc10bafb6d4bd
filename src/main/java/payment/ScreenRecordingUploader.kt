package payment

import app.di2.ApiService
import app.recorder.RecorderApi

/**
 * Uploads the screen recording of a KYC identification.
 */
internal class ScreenRecordingUploader(private val api: ApiService) : RecorderApi {
    override suspend fun upload(kycId: String, base64: String) {
        api.uploadScreenRecording(kycId, ScreenRecordingRequest(base64))
    }
}
