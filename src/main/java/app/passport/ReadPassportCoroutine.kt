/*
 * Reads an ePassport or ID card chip over NFC into a PersonalDetails. The access key comes from
 * the MRZ kept in the session status message; PACE is tried first, with BAC as fallback. DG1 gives
 * the text fields, DG2 the face and DG5 an optional portrait, and both images are cached as files.
 * Errors are logged, not thrown.
 */
package app.passport

import android.nfc.Tag
import android.nfc.tech.IsoDep
import app.passport.NfcScanResolver.ScanResult
import app.personal.ImageDecoder
import app.personal.MrzResult
import app.personal.PersonalDetails
import app.personal.MrzDateConverter.convertMrzDate
import app.personal.parseAndClean
import app.personal.saveBitmapToCache
import app.session2.SessionState
import app.verification.VerificationLogger
import com.teldabex.sdk.usecase.document.DocumentType
import org.jmrtd.BACKey
import org.jmrtd.PassportService
import org.jmrtd.lds.CardAccessFile
import org.jmrtd.lds.PACEInfo
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.icao.DG5File
import org.jmrtd.lds.icao.MRZInfo
import net.sf.scuba.smartcards.CardService

class ReadPassportCoroutine(
    private val tag: Tag,
    private val resolver: NfcScanResolver
) {

    fun read(): ScanResult {
        val details = PersonalDetails()
        var openedService: PassportService? = null
        try {
            val isoDep = IsoDep.get(tag)
            // The MRZ's document number, birth date and expiry date form the key used for both
            // PACE and BAC.
            val mrzResult = MrzResult.fromRecord(parseAndClean(SessionState.statusMessage))
            val mrzInfo = MRZInfo(mrzResult.mrz)
            details.mrzString = mrzResult.mrz

            val key: BACKey = BACKey(
                mrzInfo.documentNumber,
                mrzInfo.dateOfBirth,
                mrzInfo.dateOfExpiry
            )
            // The value is in milliseconds and is set before connect() so every exchange in this
            // read uses it.
            isoDep.timeout = 5000
            isoDep.connect()
            val cardService = CardService.getInstance(isoDep)
            val passportService = PassportService(cardService, PassportService.NORMAL_MAX_TRANCEIVE_LENGTH, PassportService.DEFAULT_MAX_BLOCKSIZE, false, true)
            openedService = passportService
            passportService.open()

            var isPaceSuccessful = false
            // PACE uses the first PACEInfo found in EF.CardAccess; a missing file or a failed PACE
            // is only logged and leaves isPaceSuccessful false.
            try {
                val cardAccessFile =
                    CardAccessFile(passportService.getInputStream(PassportService.EF_CARD_ACCESS))
                val paceInfos = cardAccessFile.securityInfos
                for (securityInfo in paceInfos) {
                    if (securityInfo is PACEInfo) {
                        passportService.doPACE(
                            key,
                            securityInfo.objectIdentifier,
                            PACEInfo.toParameterSpec(securityInfo.parameterId),
                            null
                        )
                        isPaceSuccessful = true
                        // One successful PACE opens the secure channel; another would reset it.
                        break
                    }
                }
            } catch (e: Exception) {
                VerificationLogger.logError(e, null)
            }

            // The PACE result is passed so that applet selection matches whether a secure channel
            // is already open.
            passportService.sendSelectApplet(isPaceSuccessful)
            // Without PACE, reading EF.COM probes whether the chip answers unprotected; if that
            // read throws, BAC runs with the same key.
            if (!isPaceSuccessful) {
                try {
                    passportService.getInputStream(PassportService.EF_COM).read()
                } catch (e: Exception) {
                    passportService.doBAC(key)
                }
            }

            val dg1 = DG1File(passportService.getInputStream(PassportService.EF_DG1))
            val chipMrzInfo = dg1.mrzInfo

            // The MRZ filler '<' becomes a space, then characters up to and including space are
            // trimmed from both ends, so 'A<B<<' becomes 'A B'.
            details.name = chipMrzInfo.secondaryIdentifier.replace("<", " ").trim { it <= ' ' }
            details.surname = chipMrzInfo.primaryIdentifier.replace("<", " ").trim { it <= ' ' }
            details.personalNumber = chipMrzInfo.personalNumber
            // Only the first letter of the enum name is kept, and only if it is M or F; anything
            // else becomes X, so FEMALE gives F and UNSPECIFIED gives X.
            details.gender = chipMrzInfo.gender.name.firstOrNull()?.toString()?.takeIf { it in listOf("M", "F") } ?: "X"
            details.birthDate = convertMrzDate(chipMrzInfo.dateOfBirth)
            details.expiryDate = convertMrzDate(chipMrzInfo.dateOfExpiry)
            details.serialNumber = chipMrzInfo.documentNumber
            // Only the ID3 (passport-size) MRZ format maps to Passport; every other format is
            // recorded as an ID card.
            details.documentType =
                if (chipMrzInfo.documentType == MRZInfo.DOC_TYPE_ID3) DocumentType.Passport.type else DocumentType.IdCard.type
            details.nationality = chipMrzInfo.nationality
            details.issuerAuthority = chipMrzInfo.issuingState

            val dg2 = DG2File(passportService.getInputStream(PassportService.EF_DG2))
            // The face is decoded only when DG2 holds at least one face image; a null bitmap
            // leaves faceImagePath null, which makes the scan a Failure.
            val allFaceImages = dg2.faceInfos.flatMap { it.faceImageInfos }
            if (allFaceImages.isNotEmpty()) {
                val bitmap = ImageDecoder.decodeFaceImage(dg2)
                bitmap?.let { details.faceImagePath = saveBitmapToCache(it, resolver.application) }
            }

            // DG5 is optional, so its absence or a decode error is logged without ending the read.
            try {
                val dg5 = DG5File(passportService.getInputStream(PassportService.EF_DG5))
                if (dg5.images.isNotEmpty()) {
                    val bitmap = ImageDecoder.decodeDisplayedImage(dg5)
                    bitmap?.let { details.portraitImagePath = saveBitmapToCache(it, resolver.application) }
                }
            } catch (e: Exception) {
                VerificationLogger.logError(e, null)
            }
        } catch (e: Exception) {
            VerificationLogger.logError(e, null)
            e.printStackTrace()
        }
        openedService?.close()
        // Success depends only on the saved face image: text fields without a face still give
        // Failure.
        return if (details.faceImagePath != null) {
            ScanResult.Success(details)
        } else {
            ScanResult.Failure
        }
    }
}
