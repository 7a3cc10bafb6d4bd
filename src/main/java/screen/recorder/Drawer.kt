package screen.recorder

import android.graphics.Canvas
import android.view.Window

/**
 * Draws one layer of a recorded frame from the window in front.
 */
interface Drawer {
    fun setWindow(window: Window)

    fun draw(canvas: Canvas)

    fun start()

    fun stop()
}
