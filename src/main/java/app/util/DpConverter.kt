package app.util

import android.content.res.Resources

/**
 * Converts density-independent pixels to pixels at the screen density of this moment.
 */
internal object DpConverter {
    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
