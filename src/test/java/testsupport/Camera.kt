package testsupport

import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult

/** The JPEG file a run hands in where the camera would take a picture. */
val photoJpeg: ByteArray get() = object {}.javaClass.getResource("/photo.jpg")!!.readBytes()

/**
 * Delivers [jpeg] to the listeners of [cameraView] as CameraView does when a picture is taken
 * (the camera is a device that isn't here).
 */
fun CameraView.deliverPicture(jpeg: ByteArray = photoJpeg) {
    val stub = Class.forName("com.otaliastudios.cameraview.PictureResult\$Stub").getDeclaredConstructor()
        .apply { isAccessible = true }.newInstance() as PictureResult.Stub
    stub.data = jpeg
    val result = PictureResult::class.java.getDeclaredConstructor(PictureResult.Stub::class.java)
        .apply { isAccessible = true }.newInstance(stub)
    listeners().forEach { it.onPictureTaken(result) }
}

/** Reports a camera failure to the listeners of [cameraView], as CameraView does. */
fun CameraView.deliverError() = listeners().forEach { it.onCameraError(CameraException(RuntimeException("no camera"), CameraException.REASON_NO_CAMERA)) }

@Suppress("UNCHECKED_CAST")
private fun CameraView.listeners() =
    (CameraView::class.java.getDeclaredField("mListeners").apply { isAccessible = true }.get(this) as List<CameraListener>).toList()
