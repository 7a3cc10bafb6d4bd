/*
 * Uploads an additional document image through the API service. It first derives a document type
 * string from the capture mode, then sends the type together with the image data and the document
 * id.
 */
package api.additionaldocument

import capture.CaptureMode
import app.di2.ApiService
import app.upload2.AdditionalDocumentRepository
import com.teldabex.sdk.api.additionaldocument.AdditionalDocumentType

internal class AdditionalDocumentUploader(
        private val api: ApiService
) : AdditionalDocumentRepository {

    override suspend fun uploadAdditionalDocument(
            id: String,
            imageBase64: String,
            imageFileType: String,
            mode: CaptureMode
    ) {
        // Only the selfie-with-document and proof-of-address modes map to a type from
        // AdditionalDocumentType, and every other mode falls to the blank else value.
        val type = when (mode) {
            CaptureMode.SelfieWithDocumentMode -> AdditionalDocumentType.SelfieWithDoc.type
            CaptureMode.ProofOfAddressCapture -> AdditionalDocumentType.ProofOfAddress.type
            else -> ""
        }
        // The id goes as its own argument, while the image, its file type and the chosen type are
        // wrapped in one request object.
        api.uploadAdditionalDocument(id, AdditionalDocumentRequest(
                imageBase64 = imageBase64,
                imageFileType = imageFileType,
                type = type)
        )
    }
}
