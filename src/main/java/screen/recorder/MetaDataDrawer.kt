/*
 * Draws an overlay, inflated from layout_meta_data, that shows the milliseconds elapsed since
 * start. setWindow inflates, measures and lays out the overlay once. start sets the time base.
 * Each draw writes the elapsed time into timeTextView and then draws the view. stop drops the
 * view, so the next setWindow inflates it again.
 */
package screen.recorder

import android.graphics.Canvas
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.teldabex.sdk.R

class MetaDataDrawer : Drawer {

    private var view: View? = null

    private var startTime = 0L

    override fun setWindow(window: Window) {
        // Only the first window after construction or stop inflates the overlay; later calls keep
        // the existing view.
        if (view != null) return
        val width = window.windowManager.defaultDisplay.width
        val decor = window.decorView.rootView.findViewById<ViewGroup>(android.R.id.content)
        val metaDataView = LayoutInflater.from(decor.context).inflate(R.layout.layout_meta_data, decor, false)
        // AT_MOST caps both width and height at the display width. The view is laid out at the
        // origin, so it draws in the top-left corner of the canvas.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
        metaDataView.measure(measureSpec, measureSpec)
        metaDataView.layout(0, 0, metaDataView.measuredWidth, metaDataView.measuredHeight)
        Log.d("MetaDataDrawer", "width: $width px height ${metaDataView.height} px")
        view = metaDataView
    }

    override fun draw(canvas: Canvas) {
        val currentTime = SystemClock.uptimeMillis() - startTime
        view?.findViewById<TextView>(R.id.timeTextView)?.text = "$currentTime"
        view?.draw(canvas)
    }

    override fun start() {
        startTime = SystemClock.uptimeMillis()
    }

    override fun stop() {
        view = null
    }
}
