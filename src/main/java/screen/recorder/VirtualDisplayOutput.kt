/*
 * Mirrors the device display into the recorder surface through a MediaProjection virtual display
 * of 480 by 720 at 160 dpi; window changes are ignored. start replaces any existing virtual
 * display, and stop ends the projection and releases the display.
 */
package screen.recorder

import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.view.Surface
import android.view.Window

class VirtualDisplayOutput(
    private val projection: MediaProjection
) : Output {

    private var virtualDisplay: VirtualDisplay? = null

    private val width = 480

    private val height = 720

    private val densityDpi = 160

    override fun setWindow(window: Window) = Unit

    override fun start(surface: Surface) {
        // Releasing first means repeated starts do not leave an older virtual display running.
        virtualDisplay?.release()
        // From Android 14 a projection refuses to capture until a callback is registered.
        projection.registerCallback(object : MediaProjection.Callback() {}, null)
        virtualDisplay = projection.createVirtualDisplay(
            "RECORDER",
            width,
            height,
            densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            surface,
            null,
            null
        )
    }

    override fun stop() {
        projection.stop()
        virtualDisplay?.release()
        virtualDisplay = null
    }
}
