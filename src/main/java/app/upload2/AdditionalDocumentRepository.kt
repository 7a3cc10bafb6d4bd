package app.upload2

import capture.CaptureMode

/**
 * Uploads an additional document: the selfie with the document or the proof of address.
 */
internal interface AdditionalDocumentRepository {
    suspend fun uploadAdditionalDocument(id: String, imageBase64: String, imageFileType: String, mode: CaptureMode)
}
