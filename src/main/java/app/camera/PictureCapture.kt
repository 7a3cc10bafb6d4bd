/*
 * Starts a liveness capture by attaching a new PictureListener with an empty frame list and taking
 * the first snapshot; the listener takes the rest.
 */
package app.camera

import com.otaliastudios.cameraview.CameraView
import kotlinx.coroutines.CoroutineScope

class PictureCapture(
    private val camera: CameraView,
    private val pictureCount: Int,
    private val scope: CoroutineScope,
    private val options: CaptureOptions,
    private val callback: LivenessCallback
) {

    fun capture() {
        val frames = mutableListOf<ByteArray>()
        val listener = PictureListener(frames, pictureCount, scope, options, callback, camera)
        // Registered before the snapshot so the first result reaches this listener.
        camera.addCameraListener(listener)
        camera.takePictureSnapshot()
    }
}
