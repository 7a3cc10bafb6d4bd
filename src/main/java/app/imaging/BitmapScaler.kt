package app.imaging

import android.graphics.Bitmap

class BitmapScaler(private val bitmap: Bitmap, private val width: Int) {

    fun scale() : Bitmap {
        // only scales down; bitmaps not wider than the target are returned unchanged
        val ratio = (bitmap.width.toFloat() / width)
        return if (ratio > 1.0f) {
            // The height keeps the aspect ratio. With a 4000x3000 source and width 1000, the ratio
            // is 4 and the height is 750.
            val height = (bitmap.height / ratio).toInt()
            val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true)
            // The input is recycled only when a new bitmap replaces it.
            bitmap.recycle()
            scaled
        } else {
            bitmap
        }
    }
}
