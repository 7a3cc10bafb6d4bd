package screen.recorder

import android.view.Surface
import android.view.Window

/**
 * Feeds the recorder's surface with frames of the window in front.
 */
interface Output {
    fun setWindow(window: Window)

    fun start(surface: Surface)

    fun stop()
}
