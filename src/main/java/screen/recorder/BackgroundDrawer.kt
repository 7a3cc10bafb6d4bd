/*
 * Draws the current window's root view into a recording canvas by turning on that view's drawing
 * cache and copying its bitmap at the origin. setWindow must be called before draw, because the
 * window is lateinit; start and stop do nothing.
 */
package screen.recorder

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Window

class BackgroundDrawer : Drawer {

    private lateinit var window: Window

    private val paint = Paint()

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun setWindow(window: Window) {
        this.window = window
    }

    override fun draw(canvas: Canvas) {
        // Any failure, including reading the window before setWindow, is logged, and the frame is
        // left without a background.
        try {
            val view = window.decorView.rootView
            view.isDrawingCacheEnabled = true
            canvas.drawBitmap(view.drawingCache, 0f, 0f, paint)
            view.isDrawingCacheEnabled = false
        } catch (e: Throwable) {
            Log.d("BackgroundDrawer", "error while drawing background", e)
        }
    }

    override fun stop() = Unit

    override fun start() = Unit
}
