package flow

import android.view.View

/**
 * Slides the error panels in and out over the step behind them.
 */
internal object ErrorLayoutHelper {
    fun show(errorTopLayout: View?, errorBottomLayout: View?, errorOverlay: View?) {
        errorTopLayout?.animate()?.translationY(0f)?.setDuration(300)?.start()
        errorBottomLayout?.animate()?.translationY(0f)?.setDuration(300)?.start()
        errorOverlay?.animate()?.alpha(0.3f)?.setDuration(300)?.start()

        // A clickable, focusable overlay takes the touches and focus that would otherwise reach
        // the step behind it while the error panels are visible.
        errorOverlay?.isClickable = true
        errorOverlay?.isFocusable = true
    }

    fun hide(errorTopLayout: View?, errorBottomLayout: View?, errorOverlay: View?) {
        // The panels slide off by their own measured height, up for the top panel and down for the
        // bottom. If a panel has not been measured yet, the offset is 0.
        errorTopLayout?.animate()
            ?.translationY(-(errorTopLayout.measuredHeight.toFloat()))
            ?.setDuration(300)
            ?.start()

        errorBottomLayout?.animate()
            ?.translationY((errorBottomLayout.measuredHeight.toFloat()))
            ?.setDuration(300)
            ?.start()

        errorOverlay?.animate()?.alpha(0f)?.setDuration(300)?.start()

        errorOverlay?.isClickable = false
        errorOverlay?.isFocusable = false
    }
}
