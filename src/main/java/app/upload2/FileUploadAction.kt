/*
 * Uploads a captured photo as an additional document: it saves the bytes through storage first,
 * then Base64-encodes the saved file by its path and sends it as Jpeg under the session's KYC id.
 */
package app.upload2

import android.graphics.Bitmap
import capture.CaptureMode
import app.personal.encodeFileToBase64
import com.teldabex.sdk.usecase.ImageFileType

internal class FileUploadAction(
    private val repository: UploadRepository,
    private val photo: ByteArray,
    private val mode: CaptureMode,
) {
    suspend fun upload() {
        val file = repository.storage.save(photo, mode)
        val path = file.path

        val kycId = repository.session.kycId
        // Encoding reads the stored file at this path, not the in-memory bytes, so the save must
        // come first.
        val encoded = encodeFileToBase64(path, Bitmap.CompressFormat.JPEG)
        val type = ImageFileType.Jpeg.type
        repository.additionalDocumentApi.uploadAdditionalDocument(
            id = kycId,
            imageBase64 = encoded,
            imageFileType = type,
            mode = mode,
        )
    }
}
