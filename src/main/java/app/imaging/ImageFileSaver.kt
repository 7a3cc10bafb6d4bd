/*
 * Stores captured image bytes as a JPEG file under a random UUID name in the given directory. save
 * moves to the I/O context, decodes on the worker's context with no scaling, compresses at quality
 * 90 and returns the new file.
 */
package app.imaging

import android.graphics.Bitmap
import capture.CaptureMode
import app.document.DocumentStorage
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageFileSaver(private val dir: File,
                     gifGenerator: GifGenerator = GifGenerator(),
                     private val worker: ImageWorker = ImageWorker(),
                     private val context: CoroutineContext = Dispatchers.IO) : DocumentStorage {

    override suspend fun save(bytes: ByteArray, mode: CaptureMode): File {
        return withContext(context) {
            // Decoding runs on the worker's context, then execution returns to the I/O context for
            // file writing.
            val toSave = withContext(worker.context) {
                BitmapDecoder(worker, bytes, mode, -1).decode()
            }

            val outputFilename = UUID.randomUUID().toString() + ".jpg"
            val outputFile = File(dir, outputFilename)

            // If the random name already exists, that file is removed first.
            if (outputFile.exists()) {
                outputFile.delete()
            }

            FileOutputStream(outputFile).use { fos ->
                toSave.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                // The bitmap is recycled right after compressing, so the caller receives only the
                // file.
                toSave.recycle()
                fos.flush()
            }

            outputFile
        }
    }

}
