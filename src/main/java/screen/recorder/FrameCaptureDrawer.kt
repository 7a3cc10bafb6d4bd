/*
 * Copies the window into a display-sized bitmap on a background loop with PixelCopy, and draw
 * paints the last copied bitmap. start launches a thread that calls captureFrame every 1000/fps ms
 * while running is true. A copy is attempted only after the decor view's tree has reported a
 * pre-draw pass or a focus gain; setWindow registers the listeners that set this flag. If the
 * decor view is not laid out yet, a LayoutCaptureListener is added on the main thread so the copy
 * happens after the next layout. stop ends the loop and removes both listeners.
 */
package screen.recorder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import kotlin.concurrent.thread

@RequiresApi(Build.VERSION_CODES.O)
class FrameCaptureDrawer(private val fps: Int = 10) :
    Drawer,
    ViewTreeObserver.OnWindowFocusChangeListener,
    ViewTreeObserver.OnPreDrawListener {

    private var window: Window? = null

    val handler = Handler(Looper.getMainLooper())

    /**
     * Created on first access from the display size of the window set at that moment, and its size
     * never changes afterward.
     */
    val bitmap: Bitmap by lazy { createFrameBitmap(this) }

    /**
     * Written by start and stop and read by the capture thread, so it is volatile.
     */
    @Volatile
    private var running = false

    /**
     * Gate for captureFrame: set by every pre-draw pass, and set or cleared as the window gains or
     * loses focus.
     */
    private var preDrawn = false

    private val paint = Paint()

    private companion object {
        private val TAG = javaClass.simpleName

        private fun captureFrame(drawer: FrameCaptureDrawer) {
            // Any exception from reading the window or requesting the copy is logged, and that
            // tick is skipped.
            if (drawer.preDrawn) try {
                drawer.window?.let { window ->
                    window.peekDecorView()?.also { view ->
                        // Copy right away when laid out, otherwise wait for the next layout pass
                        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                            // The copy runs asynchronously into bitmap, and its result callback is
                            // delivered through the main-thread handler.
                            PixelCopy.request(window, drawer.bitmap, FrameCopies.listener, drawer.handler)
                        } else {
                            // Added on the main thread, which lays the view out.
                            drawer.handler.post { view.addOnLayoutChangeListener(LayoutCaptureListener(window, drawer)) }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.d(TAG, "Error while capturing background frame", e)
            }
        }

        // For example, a 1080 by 1920 display gives an RGB_565 bitmap of 1080 by 1920 at 2 bytes
        // per pixel.
        private fun createFrameBitmap(drawer: FrameCaptureDrawer): Bitmap {
            val point = Point()
            drawer.window?.windowManager?.defaultDisplay?.getSize(point)
            return Bitmap.createBitmap(point.x, point.y, Bitmap.Config.RGB_565)
        }
    }

    override fun setWindow(window: Window) {
        // Setting the same window again is ignored, so the listeners are not added twice.
        // Otherwise the listeners are removed from the previous window first.
        if (this.window == window) return
        detachWindow(this.window)
        this.window = window
        // If the decor view does not exist yet, no listeners are attached, and preDrawn keeps its
        // current value.
        window.peekDecorView()?.viewTreeObserver?.addOnWindowFocusChangeListener(this)
        window.peekDecorView()?.viewTreeObserver?.addOnPreDrawListener(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        preDrawn = hasFocus
    }

    override fun onPreDraw(): Boolean {
        preDrawn = true
        // Returning true lets the pending draw go ahead.
        return true
    }

    override fun start() {
        running = true
        thread {
            while (running) {
                captureFrame(this)
                // For example, an fps of 10 gives a 100 ms pause between capture requests.
                Thread.sleep((1000 / fps).toLong())
            }
        }
    }

    private fun detachWindow(window: Window?) {
        window?.peekDecorView()?.viewTreeObserver?.removeOnWindowFocusChangeListener(this)
        window?.peekDecorView()?.viewTreeObserver?.removeOnPreDrawListener(this)
    }

    override fun stop() {
        running = false
        detachWindow(window)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
    }
}
