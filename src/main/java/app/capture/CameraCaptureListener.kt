/*
 * Bridges camera view callbacks into the capture flow: the JPEG bytes of each taken picture go to
 * the constructor callback, while camera opening and camera errors are reported to
 * VerificationLogger as verification events.
 */
package app.capture

import app.verification.VerificationEvent
import app.verification.VerificationLogger
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult

class CameraCaptureListener(private val callback: (jpeg: ByteArray) -> Unit) :
    CameraListener() {
    override fun onPictureTaken(result: PictureResult) {
        callback.invoke(result.data)
    }

    override fun onCameraOpened(options: CameraOptions) {
        VerificationLogger.logEvent(VerificationEvent.CameraStarted)
    }

    override fun onCameraError(exception: CameraException) {
        // Every camera error is logged as the same inactive-source event, and the exception itself
        // is not passed on.
        VerificationLogger.logEvent(VerificationEvent.InactiveCameraSource)
    }
}
