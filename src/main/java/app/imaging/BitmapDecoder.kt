/*
 * Decodes encoded image bytes into a bitmap, mirrors it left to right in selfie-with-document
 * mode, optionally shrinks it to a target width on the worker's context, and returns an RGB_565
 * copy.
 */
package app.imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import capture.CaptureMode
import kotlinx.coroutines.withContext

class BitmapDecoder(
        private val worker: ImageWorker,
        private val imageBytes: ByteArray,
        private val mode: CaptureMode,
        private val scaleToWidth: Int
) {

    suspend fun decode() : Bitmap {
        var toSave = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

        if (mode == CaptureMode.SelfieWithDocumentMode) {
            // flip
            val matrix = Matrix()
            matrix.postRotate(0f)
            // Scaling x by -1 mirrors the image horizontally.
            matrix.postScale(-1f, 1f)
            val flipped = Bitmap.createBitmap(
                    toSave,
                    0,
                    0,
                    toSave.width,
                    toSave.height,
                    matrix,
                    true
            )
            // The unflipped original is recycled once the mirrored copy exists, so only one
            // full-size bitmap stays alive.
            toSave.recycle()
            toSave = flipped
        }

        // Zero or negative widths skip scaling; ImageFileSaver passes -1, so saved files keep
        // their decoded size.
        if (scaleToWidth > 0) {
            toSave = withContext(worker.context) {
                BitmapScaler(toSave, scaleToWidth).scale()
            }
        }

        // RGB_565 uses two bytes per pixel and drops alpha; the source is then recycled, leaving
        // the caller only the returned bitmap.
        val rgb = toSave.copy(Bitmap.Config.RGB_565, false)
        toSave.recycle()
        return rgb
    }
}
