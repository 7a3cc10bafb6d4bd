/*
 * Renders the app's window into the recorder surface on its own thread. Each tick locks a canvas,
 * scales it by resolutionRatio, draws the window frame and then the elapsed-time overlay, and
 * posts the result. The secondary constructor uses FrameCaptureDrawer from API 26 and
 * BackgroundDrawer below that. stop ends the loop and stops both drawers.
 */
package screen.recorder

import android.graphics.Canvas
import android.os.Build
import android.view.Surface
import android.view.Window
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import kotlin.concurrent.thread

class RecordingOutput(
    private val backgroundDrawer: Drawer,
    private val metaDataDrawer: Drawer,
    private val resolutionRatio: Float,
    private val fps: Int
) : Output {

    constructor(resolutionRatio: Float, fps: Int) : this(
        backgroundDrawer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FrameCaptureDrawer(fps)
        } else {
            BackgroundDrawer()
        },
        metaDataDrawer = MetaDataDrawer(),
        resolutionRatio = resolutionRatio,
        fps = fps
    )

    private companion object {

        // Hardware canvas is used from API 23 on, except on Samsung devices.
        fun lockCanvas(output: RecordingOutput, surface: Surface): Canvas? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.MANUFACTURER != "samsung") {
                surface.lockHardwareCanvas()
            } else {
                surface.lockCanvas(null)
            }
        }
    }

    @Volatile
    private var recording = false

    override fun setWindow(window: Window) = with(backgroundDrawer) {
        setWindow(window)
        metaDataDrawer.setWindow(window)
    }

    override fun start(surface: Surface) {
        try {
            recording = true
            backgroundDrawer.start()
            metaDataDrawer.start()
            thread {
                while (recording) {
                    lockCanvas(this, surface)?.let {
                        it.save()
                        // For example, a ratio of 0.5 draws a 1080 by 1920 window into the
                        // top-left 540 by 960 area of the surface.
                        it.scale(resolutionRatio, resolutionRatio)
                        backgroundDrawer.draw(it)
                        // The elapsed-time overlay goes over the window's frame.
                        metaDataDrawer.draw(it)
                        // restore pairs with the save above and runs before the canvas is posted.
                        it.restore()
                        surface.unlockCanvasAndPost(it)
                    }
                    // For example, an fps of 10 sleeps 100 ms between frames, in addition to the
                    // time spent drawing.
                    Thread.sleep((1000 / fps).toLong())
                }
            }
        } catch (e: Exception) {
            VerificationLogger.logEvent(VerificationEvent.RecorderError)
            throw e
        }
    }

    override fun stop() {
        recording = false
        backgroundDrawer.stop()
        metaDataDrawer.stop()
    }


}
