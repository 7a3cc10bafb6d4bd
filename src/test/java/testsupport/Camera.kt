package testsupport

import android.content.Context
import android.graphics.ImageFormat
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import java.nio.ByteBuffer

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

/**
 * A grey 640x480 YUV frame as CameraX hands it to an analyzer, or one without its image as the
 * camera gives when a frame is lost; [onClose] runs when the analyzer hands the frame back.
 */
fun cameraFrame(withImage: Boolean = true, onClose: () -> Unit = {}): ImageProxy = object : ImageProxy {
    private val image = object : Image() {
        private fun plane(size: Int, value: Byte) = object : Image.Plane() {
            override fun getRowStride() = 640
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(ByteArray(size) { value })
        }
        private val planes = arrayOf<Image.Plane>(plane(640 * 480, 100), plane(640 * 480 / 4, -128), plane(640 * 480 / 4, -128))
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = 640
        override fun getHeight() = 480
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes() = planes
        override fun close() {}
    }
    override fun getImage() = if (withImage) image else null
    override fun getImageInfo() = ImageInfo { 0 }
    override fun close() = onClose()
}

/** Hands [frame] to the image analysis bound now, as the camera would. */
fun deliverFrame(context: Context, frame: ImageProxy = cameraFrame()) =
    ProcessCameraProvider.getInstance(context).get().boundUseCases.filterIsInstance<ImageAnalysis>().forEach { it.deliver(frame) }
