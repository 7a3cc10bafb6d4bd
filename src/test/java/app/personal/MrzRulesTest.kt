/*
 * Unit-checks the MRZ helpers on a sample two-line passport zone. cleanMrzText cuts OCR text down
 * to the zone, and parseAndClean checks the check digits and cleans the names. MrzResult keeps a
 * zone from which JMRTD's MRZInfo rebuilds the chip access key, and MrzDateConverter reformats
 * chip dates.
 */
package app.personal

import org.jmrtd.BACKey
import org.jmrtd.lds.icao.MRZInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the MRZ step and the chip read rest on: cleaning, check digits, the BAC key fields, dates. */
@RunWith(RobolectricTestRunner::class)
class MrzRulesTest {

    private val line1 = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<"
    private val line2 = "L898902C36UTO7408122F1204159ZE184226B<<<<<10"

    @Test
    fun cleaningDropsWhatIsAboveTheZoneAndMendsMisreadFillers() {
        // The input has a noise line above the zone, a blank line, a trailing newline and two
        // misread fillers: K for one < and " «" for another. Only the two clean lines joined by
        // one newline are expected back.
        assertEquals("$line1\n$line2", cleanMrzText("XX 88\n${line1.replace("MARIA<<<", "MARIA<K<").replace("ANNA<", "ANNA «")}\n\n$line2\n"))
        assertThrows(IllegalArgumentException::class.java) { cleanMrzText("PASSPORT UTOPIA") }
        // A single zone line alone is rejected, as is text with no zone at all.
        assertThrows(IllegalArgumentException::class.java) { cleanMrzText(line1) }
    }

    @Test
    fun checkDigitsRejectAMisreadZoneAndNamesLoseDigitLookalikes() {
        // Changing C36 to C46 changes the last document number character to 4, so the check digit
        // 6 no longer matches and parsing throws.
        assertThrows(IllegalArgumentException::class.java) { parseAndClean("$line1\n${line2.replace("C36", "C46")}") }

        val record = parseAndClean("${line1.replace("ERIKSSON", "ER1KSS0N")}\n$line2")
        assertEquals("ERIKSSON", record.surname)
        assertEquals("ANNA MARIA", record.givenNames)
    }

    @Test
    fun theChipKeyComesFromTheZoneKeptInTheSession() {
        val kept = MRZInfo(MrzResult.fromRecord(parseAndClean("$line1\n$line2")).mrz)

        // Equal keys show that the kept zone survives the round trip through MRZInfo: the document
        // number comes back without its check digit and both dates as YYMMDD.
        assertEquals(BACKey("L898902C3", "740812", "120415"), BACKey(kept.documentNumber, kept.dateOfBirth, kept.dateOfExpiry))
    }

    @Test
    fun chipDatesAreReformattedAndOneWithAnUnknownDayIsKeptAsRead() {
        assertEquals("1974.08.12", MrzDateConverter.convertMrzDate("740812"))
        // When the day is unknown and written as <<, the value is returned unchanged instead of
        // being reformatted.
        assertEquals("7408<<", MrzDateConverter.convertMrzDate("7408<<"))
    }
}
