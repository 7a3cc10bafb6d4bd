package app.upload2

import android.graphics.Bitmap
import app.document.AdditionalDocument
import app.personal.MrzUtils
import com.teldabex.sdk.usecase.ImageFileType

internal class FileUploadAction(
    private val repository: UploadRepository,
    private val pdf: ByteArray,
    private val request: AdditionalDocument,
) {
    suspend fun upload() {
        // Saved first because the encoder below reads from a file path. It is given JPEG as the
        // compress format, matching the Jpeg type sent.
        val file = repository.storage.save(pdf, request)
        val path = file.path

        val setupId = repository.session.setupId
        val encoded = MrzUtils.encodeFileToBase64(path, Bitmap.CompressFormat.JPEG)
        val type = ImageFileType.Jpeg.type
        repository.additionalDocumentApi.uploadDocument(
            setupId = setupId,
            fileContents = encoded,
            type = type,
            body = request,
        )
    }
}
