/*
 * Holds a flat, nullable copy of a parsed MRZ record. fromRecord fills it from an MrzRecord and
 * rewrites two-digit years in the birth and expiry date strings to four digits. A birth year is
 * placed in the 1900s or 2000s relative to the current year, while an expiry year always goes to
 * the 2000s. Date strings that do not split into exactly three slash-separated parts with a
 * two-character last part are kept as they are, except that braces are removed.
 */
package app.personal

import app.mrz.MrzRecord
import app.mrz.types.MrzCodes
import app.mrz.types.MrzSex
import java.util.Date

/**
 * mrz is the only mutable property. equals, hashCode and copy cover all seventeen constructor
 * properties.
 */
data class MrzResult(
    val image: String?,
    val code: String?,
    val code1: Short?,
    val code2: Short?,
    val dateOfBirth: String?,
    val documentNumber: String?,
    val expirationDate: String?,
    val format: String?,
    val givenNames: String?,
    val issuingCountry: String?,
    val nationality: String?,
    val sex: String?,
    val surname: String?,
    var mrz : String?,
    val optional: String? = null,
    val optional2: String? = null,
    val validComposite: Boolean? = null
) {


    companion object {
        fun fromRecord(it: MrzRecord): MrzResult {

            // The date's toString output is used with braces removed. If the date is null, the
            // result stays null and no year rewriting happens.
            var rawBirthDate =
                it.birthDate?.toString()?.replace("[{}]".toRegex(), "")
            var rawBirthDateElems: Array<String>? =
                rawBirthDate?.split("/")?.toTypedArray()
            if (rawBirthDateElems != null && rawBirthDateElems.size == 3 && rawBirthDateElems[2].length == 2) {
                var year = rawBirthDateElems[2].toInt()

                // Date().year counts years since 1900, so adding 100 puts the two-digit year on
                // the same scale. With a current value of 124, year 30 gives 130 > 129 and becomes
                // 1930, while year 29 gives 129 and becomes 2029.
                val yearDate = Date().year;

                // two-digit years more than five years ahead of now belong to the 1900s
                year = if (((year + 100) > (yearDate+5))) {
                    year + 1900
                } else {
                    year + 2000
                }


                rawBirthDate =
                    rawBirthDateElems[0] + "/" + rawBirthDateElems[1] + "/" + year
            }
            var rawExpiryDate: String? = it.expiryDate?.toString()
                ?.replace("[{}]".toRegex(), "")
            var rawExpiryDateElems =
                rawExpiryDate?.split("/")?.toTypedArray()
            if (rawExpiryDateElems != null && rawExpiryDateElems.size == 3 && rawExpiryDateElems[2].length == 2) {
                var year = rawExpiryDateElems[2].toInt()
                // Expiry years never go to the 1900s. For example, 31 becomes 2031.
                year += 2000

                rawExpiryDate =
                    rawExpiryDateElems[0] + "/" + rawExpiryDateElems[1] + "/" + year;
            }

            // image is always empty, and optional and optional2
            // keep their null defaults.
            return MrzResult(
                image = "",
                code = MrzCodes.decodeDocumentCode(it.documentCode),
                code1 = it.code1.toShort(),
                code2 = it.code2.toShort(),
                dateOfBirth = rawBirthDate,
                documentNumber = it.documentNumber.toString(),
                expirationDate = rawExpiryDate,
                format = it.format.toString(),
                givenNames = it.givenNames,
                issuingCountry = it.issuingCountry,
                nationality = it.nationality,
                sex = MrzSex.decode(it.sexCode),
                surname = it.surname,
                mrz = it.mrz(),
                validComposite = it.validComposite
            )
        }
    }

    /**
     * The text starts with "MRZResult" rather than the class name and lists every property,
     * including the null optional fields.
     */
    override fun toString(): String {
        return "MRZResult(image=$image, code=$code, code1=$code1, code2=$code2, dateOfBirth=$dateOfBirth, documentNumber=$documentNumber, expirationDate=$expirationDate, format=$format, givenNames=$givenNames, issuingCountry=$issuingCountry, nationality=$nationality, sex=$sex, surname=$surname, mrz=$mrz, optional=$optional, optional2=$optional2, validComposite=$validComposite)"
    }}
