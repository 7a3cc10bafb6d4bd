package upload2

import app.di2.ApiService
import verification.NfcDetailsRequest

/**
 * Uploads the details read from a document's chip to the KYC identification.
 */
internal class NfcUploader(private val api: ApiService) {
    suspend fun upload(kycId: String, request: NfcDetailsRequest) {
        api.submitNfc(kycId, request)
    }
}
