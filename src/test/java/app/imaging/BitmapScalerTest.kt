/*
 * Checks BitmapScaler's width limit. A 4000×3000 bitmap with a limit of 1000 comes back as
 * 1000×750, keeping its 4:3 shape. An 800×600 bitmap already under the limit is returned as the
 * same object.
 */
package app.imaging

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BitmapScalerTest {

    @Test
    fun widerPicturesScaleDownKeepingTheirShapeAndNarrowerOnesStay() {
        val scaled = BitmapScaler(Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888), 1000).scale()
        assertEquals(1000 to 750, scaled.width to scaled.height)

        val narrow = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)
        assertSame(narrow, BitmapScaler(narrow, 1000).scale())
    }
}
