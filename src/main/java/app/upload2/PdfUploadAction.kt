/*
 * Sends PDF bytes, Base64-encoded without line breaks, as an additional document under the
 * session's KYC id, labelled with the literal type Pdf instead of an ImageFileType value.
 */
package app.upload2

import android.util.Base64
import capture.CaptureMode

internal class PdfUploadAction(
    private val repository: UploadRepository,
    private val pdf: ByteArray,
    private val mode: CaptureMode,
) {
    suspend fun upload() {
        val kycId = repository.session.kycId
        val encoded = Base64.encodeToString(pdf, Base64.NO_WRAP)
        val type = "Pdf"
        repository.additionalDocumentApi.uploadAdditionalDocument(
            id = kycId,
            imageBase64 = encoded,
            imageFileType = type,
            mode = mode,
        )
    }
}
