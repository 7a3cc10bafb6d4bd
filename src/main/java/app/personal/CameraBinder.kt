/*
 * Starts the back camera inside a PreviewView and sends its frames to an MRZ analyzer, which
 * reports results or errors through the caller's callbacks. The extension requests the process
 * camera provider asynchronously. When the provider is ready, startCamera runs on the main thread,
 * builds the preview, analysis and capture use cases, and binds all three to the activity's
 * lifecycle. Each call creates its own single-thread executor, and the analyzer runs on it.
 */
package app.personal

import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

fun PreviewView.onMRZDetectedListener(activity: FragmentActivity, onSuccess: (MRZInfo) -> Unit, onError: (Throwable) -> Unit) {


    // Analysis runs on this dedicated thread, not the main thread, so slow frame processing does
    // not block the UI.
    val executor = Executors.newSingleThreadExecutor()
    val cameraProviderFuture =
        ProcessCameraProvider.getInstance(activity)

    // The listener runs on the main executor only after the provider future completes, so
    // startCamera can call get() without blocking.
    cameraProviderFuture.addListener({
        startCamera(
            cameraProviderFuture,
            activity,
            this,
            onSuccess,
            onError,
            executor
        )
    }, ContextCompat.getMainExecutor(activity))
}


private fun startCamera(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    activity: FragmentActivity,
    previewView: PreviewView,
    onSuccess: (MRZInfo) -> Unit,
    onError: (Throwable) -> Unit,
    executor: ExecutorService
) {
    // The future is already complete here. If it failed, get() throws at this line, which is
    // outside the try below, so onError is not called for that case.
    val cameraProvider = cameraProviderFuture.get()
    val mrzImageAnalyzer =
        MrzImageAnalyzer(
            activity,
            cameraProvider,
            onSuccess = { mrzInfo -> onSuccess(mrzInfo) },
            onError = { error -> onError(error) }
        )

    val preview =
        Preview.Builder().build()
    // The target size is the view's current width and height at the moment the provider becomes
    // ready. KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so it
    // always works on the newest frame.
    val imageAnalysis =
        ImageAnalysis.Builder()
            .setTargetResolution(
                Size(
                    previewView.width, previewView.height
                )
            )
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
    imageAnalysis.setAnalyzer(
        executor,
        mrzImageAnalyzer
    )
    val imageCapture =
        ImageCapture.Builder()
            .setTargetResolution(Size(1080, 1920))
            .setTargetRotation(Surface.ROTATION_0)
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .build()
    val cameraSelector =
        CameraSelector.Builder().requireLensFacing(
            CameraSelector.LENS_FACING_BACK
        ).build()

    try {
        // Clearing earlier bindings first means that calling this more than once replaces the use
        // cases instead of adding more of them. If no back camera exists, binding throws, and the
        // catch below handles it.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(
            activity,
            cameraSelector,
            preview,
            imageAnalysis,
            imageCapture
        )
        // The surface provider is attached after binding. Binding errors are printed and
        // reported through onError.
        preview.setSurfaceProvider(previewView.surfaceProvider)
    } catch (exc: Exception) {
        exc.printStackTrace()
        onError(exc)
    }

}
