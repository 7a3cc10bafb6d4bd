/*
 * Saves each photo to document storage, re-encodes the saved file as a scaled base64 JPEG, and
 * sends all of them in one liveness request under the session's kycId.
 */
package app.selfie

import android.graphics.Bitmap
import app.personal.scaledFileToBase64
import app.session2.SessionState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import facescan.LivenessApi
import app.document.DocumentStorage
import capture.CaptureMode
import verification.session.AuditImagesRequest

internal class PhotoUploader(
    private val session: SessionState,
    private val photoStorage: DocumentStorage,
    private val livenessApi: LivenessApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun upload(photos: List<ByteArray>) {
        // Saving and encoding run on the caller's context in list order, and an empty list still
        // sends a request with no images.
        val encodedPhotos = photos.map { bytes ->
            scaledFileToBase64(
                photoStorage.save(bytes, CaptureMode.SelfieWithDocumentMode).path,
                Bitmap.CompressFormat.JPEG
            )
        }
        withContext(dispatcher) {
            livenessApi.submitLiveness2d(
                session.kycId,
                AuditImagesRequest(encodedPhotos)
            )
        }
    }
}
