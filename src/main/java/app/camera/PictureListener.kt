package app.camera

import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Makes snapshots required to perform liveness test
 */
internal class PictureListener(
    private val pictures: MutableList<ByteArray>,
    private val pictureCount: Int,
    private val scope: CoroutineScope,
    private val options: CaptureOptions,
    private val callback: LivenessCallback,
    private val camera: CameraView
) : CameraListener() {

    override fun onCameraError(exception: CameraException) {
        // Drops the frames collected so far, so a partial set never reaches checkLiveness, and
        // detaches, so that the next capture's listener is the only one collecting.
        pictures.clear()
        camera.removeCameraListener(this)
        callback.captureFailed()
    }

    override fun onPictureTaken(pictureResult: PictureResult) {
        pictures.add(pictureResult.data)
        // Each result schedules the next snapshot 250 ms later. With pictureCount 3, two
        // follow-ups are taken.
        if (pictures.size < pictureCount) {
            scope.launch(options.dispatcher) {
                withContext(options.dispatcher) {
                    delay(250)
                    camera.takePictureSnapshot()
                }
            }
        } else {
            // Passes a copy because the list is cleared right after.
            callback.checkLiveness(pictures.toList())
            pictures.clear()
            camera.removeCameraListener(this)
            camera.close()
        }
    }
}
