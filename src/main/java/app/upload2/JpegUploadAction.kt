/*
 * Uploads a photo as an additional document without touching storage: the raw bytes are
 * Base64-encoded in memory and sent as Jpeg under the session's KYC id.
 */
package app.upload2

import android.util.Base64
import capture.CaptureMode
import com.teldabex.sdk.usecase.ImageFileType

internal class JpegUploadAction(
    private val repository: UploadRepository,
    private val photo: ByteArray,
    private val mode: CaptureMode,
) {
    suspend fun upload() {
        val kycId = repository.session.kycId
        // NO_WRAP keeps the Base64 output on one line, with no line breaks inserted.
        val encoded = Base64.encodeToString(photo, Base64.NO_WRAP)
        val type = ImageFileType.Jpeg.type
        repository.additionalDocumentApi.uploadAdditionalDocument(
            id = kycId,
            imageBase64 = encoded,
            imageFileType = type,
            mode = mode,
        )
    }
}
