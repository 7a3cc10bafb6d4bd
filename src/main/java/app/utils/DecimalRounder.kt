package app.utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object DecimalRounder {

    /**
     * Rounds up to two decimals, so 1.231 gives 1.24 and -1.239 gives -1.23.
     */
    fun roundUp(value: Double): Double {
        // The point is fixed as the separator, whatever the locale, so that toDouble reads it.
        val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT))
        decimalFormat.roundingMode = RoundingMode.CEILING
        return decimalFormat.format(value).toDouble()
    }

}
