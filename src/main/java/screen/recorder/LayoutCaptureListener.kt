/*
 * One-shot layout listener that copies the window into the owner's bitmap after the view's next
 * layout. FrameCaptureDrawer uses it when a capture found the view not yet laid out.
 */
package screen.recorder

import android.os.Build
import android.view.PixelCopy
import android.view.View
import android.view.Window
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
class LayoutCaptureListener(
    private val window: Window,
    private val owner: FrameCaptureDrawer
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // It is removed before copying, so later layouts do not trigger extra copies.
        v.removeOnLayoutChangeListener(this)
        PixelCopy.request(window, owner.bitmap, FrameCopies.listener, owner.handler)
    }
}
