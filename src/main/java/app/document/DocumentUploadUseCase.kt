/*
 * Saves a captured document image and uploads it under the current session's kycId. uploadDocument
 * runs on the injected dispatcher. It first writes the bytes to storage, then reads the saved file
 * back as JPEG base64. It picks the part label from the document type and the captured side.
 */
package app.document

import android.graphics.Bitmap
import app.personal.encodeFileToBase64
import capture.CaptureMode
import app.document.DocumentStorage
import app.session2.SessionState
import com.teldabex.sdk.usecase.ImageFileType
import com.teldabex.sdk.usecase.document.DocumentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DocumentUploadUseCase(
    private val session: SessionState,
    private val storage: DocumentStorage,
    private val documentApi: DocumentApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    suspend fun uploadDocument(
        documentType: String,
        bytes: ByteArray,
        side: CaptureMode,
    ): Unit = withContext(dispatcher) {
        // The bytes must be written first, because the upload reads the image back from the saved
        // file's path rather than from the byte array.
        val file = storage.save(bytes, side)

        // Nothing here catches exceptions, so any failure while saving or uploading propagates to
        // the caller of uploadDocument.
        documentApi.uploadImage(
            type = documentType,
            kycId = session.kycId,
            imageBase64 = encodeFileToBase64(file.path, Bitmap.CompressFormat.JPEG),
            imageFileType = ImageFileType.Jpeg.type,
            part = when (DocumentType.from(documentType)) {
                // For passports, BackSide, DataPageSide and FrontSide send "DataPage". For other
                // types, only BackSide and DataPageSide send "Back", and FrontSide sends
                // "Front".
                DocumentType.Passport ->
                    if (side == CaptureMode.BackSide || side == CaptureMode.DataPageSide || side == CaptureMode.FrontSide) {
                        "DataPage"
                    } else {
                        "FrontCover"
                    }

                else ->
                    if (side == CaptureMode.BackSide || side == CaptureMode.DataPageSide) {
                        "Back"
                    } else {
                        "Front"
                    }
            },
        )
    }
}
