package app.utils

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

/** The file size that the proof-of-address upload shows is rounded up to two decimals. */
class DecimalRounderTest {

    @Test
    fun sizesRoundUpToTwoDecimalsAlsoWhereTheLocaleWritesACommaForThePoint() {
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale.GERMANY)
            assertEquals(1.24, DecimalRounder.roundUp(1.231), 0.0)
        } finally {
            Locale.setDefault(locale)
        }
    }
}
