/*
 * Analyzes camera frames for a machine-readable zone. Each frame is checked for Google Play
 * Services, turned into a center-cropped bitmap, halved again and passed to ML Kit text
 * recognition. The listeners hand the result to the companion functions, which gather lines
 * containing '<', clean and parse them, and on success report the text with a PNG of the frame
 * before unbinding the camera. Failed parsing is silent, so the next frame is tried, while
 * recognition failures go to onError. Every path closes the ImageProxy so CameraX can deliver
 * further frames.
 */
package app.personal

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.Log

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.teldabex.sdk.ui.nfc.utils.MLKitNotReadyException
import com.teldabex.sdk.usecase.upload.MRZImageScanError

import java.io.ByteArrayOutputStream

class MrzImageAnalyzer(
    private val activity: Activity,
    private val cameraProvider: ProcessCameraProvider,
    private val onSuccess: (MRZInfo) -> Unit,
    private val onError: (Throwable) -> Unit
) : ImageAnalysis.Analyzer {

    /**
     * The callbacks live in the companion, so the analyzer is passed in to reach its callbacks and
     * camera provider.
     */
    companion object {

        fun onTextRecognized(
            bitmap: Bitmap,
            imageAnalyzer: MrzImageAnalyzer,
            imageProxy: ImageProxy,
            visionText: Text
        ) {
            // Each line with a '<' is followed by a newline, so two MRZ lines give "L1\nL2\n", and
            // cleanMrzText trims this down to one inner newline.
            var mrz = ""
            // find lines containing the "<" sequence
            for(block in visionText.textBlocks) {
                for(line in block.lines) {
                    if(line.text.contains("<")) {
                        mrz += "${line.text}\n"
                    }
                }
            }
            Log.d("MRZResolver", "MRZ: $mrz")
            try {
                mrz = cleanMrzText(mrz)
                // cleanMrzText throws on a wrong line count and parseAndClean throws on failed
                // check digits, so any text reaching the next line has passed both; otherwise the
                // catch below drops the frame quietly.
                MrzResult.fromRecord(parseAndClean(mrz))
                val stream = ByteArrayOutputStream()
                // The whole bitmap from imageToBitmap is saved, not the cropped half sent to
                // recognition; PNG is lossless, so the quality value has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
                val image = stream.toByteArray()
                imageAnalyzer.onSuccess(
                    MRZInfo(
                        mrz,
                        image
                    )
                )
                // Unbinding all use cases stops the camera once one MRZ has been accepted.
                imageAnalyzer.cameraProvider.unbindAll()
            } catch (e: Exception) {
            }
            imageProxy.close()

        }

        fun onTextRecognitionFailed(
            imageProxy: ImageProxy,
            imageAnalyzer: MrzImageAnalyzer,
            exception: Exception
        ) {
            exception.printStackTrace()
            imageProxy.close()
            imageAnalyzer.onError(MRZImageScanError(exception))
        }
    }

    override fun analyze(imageProxy: ImageProxy) {
        // Check if Google Play Services is available
        val apiAvailability = GoogleApiAvailability.getInstance()
        // The check runs on every frame; when it fails, onError is called and the frame is closed
        // each time.
        if (apiAvailability.isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS) {
            // Handle case where MLKit might not be ready, return error through onError callback
            onError(MLKitNotReadyException())
            Log.d("MRZResolver", "MLKit not ready")
            imageProxy.close()
            return
        }
        // Check if the image is null
        val image = imageProxy.image
        if (image == null) {
            // Call onError with the MRZImageScanError if image is null
            onError(MRZImageScanError())
            imageProxy.close()
            return
        }

        // find text in the middle of the image using Google MLKit
        val rotation = imageProxy.imageInfo.rotationDegrees
        val bitmap = imageToBitmap(image, rotation)
        val boostedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint()
        val matrix = ColorMatrix(
            floatArrayOf(
                1.5f, 0f, 0f, 0f, 0f,
                0f, 1.5f, 0f, 0f, 0f,
                0f, 0f, 1.5f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
            )
        )
        paint.colorFilter = ColorMatrixColorFilter(matrix)
        val canvas = Canvas(boostedBitmap)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        // Increase the brightness of the image
        val brightBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val brightPaint = Paint()
        val brightMatrix = ColorMatrix(
            floatArrayOf(
                1f, 0f, 0f, 0f, 5f,
                0f, 1f, 0f, 0f, 5f,
                0f, 0f, 1f, 0f, 5f,
                0f, 0f, 0f, 1f, 0f
            )
        )
        brightPaint.colorFilter = ColorMatrixColorFilter(brightMatrix)
        val brightCanvas = Canvas(brightBitmap)
        brightCanvas.drawBitmap(bitmap, 0f, 0f, brightPaint)

        // imageToBitmap has already kept the middle half along one axis; this keeps the right half
        // for rotation 90 or 270 and the bottom half otherwise, e.g. a 640x480 frame at rotation 0
        // becomes 640x240, then 640x120.
        val croppedImage =

            if(rotation == 90 || rotation == 270) {
            Bitmap.createBitmap(
                bitmap,
                bitmap.width/2,
                0,
                bitmap.width/2,
                bitmap.height
            )
        } else {
            Bitmap.createBitmap(
                bitmap,
                0,
                bitmap.height/2,
                bitmap.width,
                bitmap.height/2
            )
        }

        val inputImage = InputImage.fromBitmap(croppedImage, imageProxy.imageInfo.rotationDegrees)
        val recognizer =
            TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

        // Recognition is asynchronous, so analyze returns with the frame still open, and the
        // listeners close it.
        recognizer.process(inputImage)
            .addOnSuccessListener { visionText ->
                onTextRecognized(bitmap, this, imageProxy, visionText)
            }
            .addOnFailureListener { exception ->
                onTextRecognitionFailed(imageProxy, this, exception)
            }
    }
}
