package app.utils

import java.math.RoundingMode
import java.text.DecimalFormat

object DecimalRounder {

    /**
     * Rounds up to two decimals, so 1.231 gives 1.24 and -1.239 gives -1.23.
     */
    fun roundUp(value: Double): Double {
        val decimalFormat = DecimalFormat("#.##")
        decimalFormat.roundingMode = RoundingMode.CEILING
        return decimalFormat.format(value).toDouble()
    }

}
