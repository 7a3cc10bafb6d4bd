package payment

import app.di2.ApiService
import app.recorder.RecorderApi

/**
 * Uploads the screen recording of a KYC identification.
 */
internal class PaymentFacade(private val api: ApiService) : RecorderApi {
    override suspend fun upload(setupId: String, base64: String) {
        api.uploadScreenRecording(setupId, ScreenRecordingRequest(base64))
    }
}
