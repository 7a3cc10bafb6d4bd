package app.personal

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.jvm.JvmStatic

object MrzDateConverter {

    /**
     * Reformats yyMMdd as yyyy.MM.dd. SimpleDateFormat places two-digit years between 80 years
     * before and 20 years after now. A date that does not parse, such as one with an unknown day,
     * is returned as given.
     */
    @JvmStatic
    fun convertMrzDate(mrzDate: String): String {
        val mrzDateFormat = SimpleDateFormat("yyMMdd")
        val date = try {
            mrzDateFormat.parse(mrzDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }

        return date?.let { SimpleDateFormat("yyyy.MM.dd").format(it) } ?: mrzDate
    }
}
