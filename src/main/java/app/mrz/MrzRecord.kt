/*
 * Turns machine-readable zone text into fields and check-digit results. MrzFormatSelector picks
 * the layout from the line count and widths. parse hands the joined text to JMRTD's MRZInfo to
 * extract the fields, then recomputes the check digits at the fixed positions of that layout.
 * MrzDate splits YYMMDD fields without resolving the century. Until parse runs, a record holds
 * only placeholder defaults.
 */
package app.mrz

import org.jmrtd.lds.icao.MRZInfo

/**
 * The layout of a machine-readable zone: three lines of 30 (TD1), two of 36 (TD2) or two of 44
 * (TD3, passports).
 */
enum class MrzFormat(val lines: Int, val length: Int) {
    TD1(3, 30),
    TD2(2, 36),
    TD3(2, 44);

    /**
     * All three layouts map to the same class, so one record type parses every format.
     */
    val recordClass: Class<out MrzRecord> = MrzRecord::class.java
}

/**
 * Picks the format from the number and length of the lines.
 */
object MrzFormatSelector {
    fun select(mrz: String): MrzFormat {
        val lines = mrz.trim().lines()
        // Trimming first keeps a trailing newline from adding an empty line. Two lines of 44 give
        // TD3 and two of 36 give TD2. A line of any other length throws with the lengths listed.
        return MrzFormat.values().firstOrNull { format -> format.lines == lines.size && lines.all { it.length == format.length } }
            ?: throw IllegalArgumentException("Unknown MRZ format: ${lines.map { it.length }}")
    }
}

/**
 * A date of the zone as it is written there, day, month and two-digit year.
 */
class MrzDate(val day: Int, val month: Int, val year: Int) {
    override fun toString(): String = "{%02d/%02d/%02d}".format(day, month, year)

    companion object {
        // For example, "850317" gives day 17, month 3 and year 85. A field of the wrong length or
        // with any non-digit gives null.
        fun parse(yymmdd: String): MrzDate? = yymmdd.takeIf { it.length == 6 && it.all(Char::isDigit) }
            ?.let { MrzDate(it.substring(4, 6).toInt(), it.substring(2, 4).toInt(), it.substring(0, 2).toInt()) }
    }
}

/**
 * One parsed zone. JMRTD reads the fields; the check digits of the document number, the dates and
 * the whole line are verified here against the characters as written.
 */
class MrzRecord {
    var format: MrzFormat = MrzFormat.TD3
    var documentCode: String = ""
    var code1: Char = '<'
    var code2: Char = '<'
    var documentNumber: String = ""
    var givenNames: String = ""
    var surname: String = ""
    var issuingCountry: String = ""
    var nationality: String = ""
    var sexCode: Char = '<'
    var birthDate: MrzDate? = null
    var expiryDate: MrzDate? = null
    var isDocumentNumberCheckOk = false
    var isDateOfBirthCheckOk = false
    var isExpirationDateCheckOk = false
    var isCompositeCheckOk = false
    val validComposite: Boolean
        get() = isCompositeCheckOk
    private var text: String = ""

    fun parse(mrz: String) {
        text = mrz.trim()
        format = MrzFormatSelector.select(text)
        // MRZInfo takes the zone as one unbroken string, while text keeps its line breaks so that
        // each line can be sliced by position below.
        val info = MRZInfo(text.replace("\n", ""))
        documentCode = info.documentCode
        // A document code shorter than two characters gets '<' filler for the missing positions.
        code1 = documentCode.getOrElse(0) { '<' }
        code2 = documentCode.getOrElse(1) { '<' }
        documentNumber = info.documentNumber
        // The '<' fillers between name parts become spaces.
        surname = info.primaryIdentifier.replace('<', ' ').trim()
        givenNames = info.secondaryIdentifier.replace('<', ' ').trim()
        issuingCountry = info.issuingState
        nationality = info.nationality
        birthDate = MrzDate.parse(info.dateOfBirth)
        expiryDate = MrzDate.parse(info.dateOfExpiry)
        val lines = text.lines()
        when (format) {
            MrzFormat.TD1 -> {
                isDocumentNumberCheckOk = check(lines[0].substring(5, 14), lines[0][14])
                isDateOfBirthCheckOk = check(lines[1].substring(0, 6), lines[1][6])
                isExpirationDateCheckOk = check(lines[1].substring(8, 14), lines[1][14])
                isCompositeCheckOk = check(
                    lines[0].substring(5, 30) + lines[1].substring(0, 7) + lines[1].substring(8, 15) + lines[1].substring(18, 29),
                    lines[1][29]
                )
                sexCode = lines[1][7]
            }
            else -> {
                // TD2 and TD3 share the line-2 positions. The composite digit is the final
                // character, at index 35 or 43.
                val last = format.length - 1
                isDocumentNumberCheckOk = check(lines[1].substring(0, 9), lines[1][9])
                isDateOfBirthCheckOk = check(lines[1].substring(13, 19), lines[1][19])
                isExpirationDateCheckOk = check(lines[1].substring(21, 27), lines[1][27])
                // The composite check skips nationality (10-12) and sex (20).
                isCompositeCheckOk = check(
                    lines[1].substring(0, 10) + lines[1].substring(13, 20) + lines[1].substring(21, last),
                    lines[1][last]
                )
                sexCode = lines[1][20]
            }
        }
    }

    fun mrz(): String = text

    /**
     * MRZInfo.checkDigit computes the ICAO 9303 digit: character values weighted 7, 3, 1 in turn,
     * summed, modulo 10.
     */
    private fun check(field: String, digit: Char): Boolean = MRZInfo.checkDigit(field) == digit

    override fun toString(): String =
        "MrzRecord(format=$format, documentCode=$documentCode, documentNumber=$documentNumber, surname=$surname, " +
            "givenNames=$givenNames, birthDate=$birthDate, expiryDate=$expiryDate)"
}
