package testsupport

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.TagTechnology
import android.os.Bundle
import com.teldabex.sdk.ui.main.MainActivity
import java.io.ByteArrayInputStream
import kotlin.math.min
import net.sf.scuba.data.Gender
import net.sf.scuba.smartcards.CommandAPDU
import org.jmrtd.PassportService
import org.jmrtd.lds.LDSFile
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.icao.MRZInfo
import org.jmrtd.lds.iso19794.FaceImageInfo
import org.jmrtd.lds.iso19794.FaceInfo
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep

/**
 * A passport chip played to the reader (the chip is a device that isn't here): IsoDep answers
 * from files made with JMRTD, EF.COM, DG1 holding the MRZ that [insert] is handed and DG2 holding
 * photo.jpg as a JPEG face image. It answers SELECT of the passport applet, SELECT of a file by
 * its id and READ BINARY; a file it doesn't hold (EF.CardAccess, DG5) is not found (6A82) and
 * anything else is not supported (6D00). It plays no card side of BAC or PACE: EF.COM is readable
 * without them. Until a chip is inserted, the tag has none and answers as Robolectric's IsoDep.
 */
@Implements(IsoDep::class)
class PlayedChip : ShadowIsoDep() {
    private var selected: ByteArray? = null

    @Implementation
    override fun transceive(data: ByteArray): ByteArray? {
        if (files.isEmpty()) return super.transceive(data)
        val command = CommandAPDU(data)
        return when {
            command.ins == 0xA4 && command.p1 == 0x04 -> if (command.data.contentEquals(APPLET)) OK else NOT_FOUND
            command.ins == 0xA4 && command.p1 == 0x02 -> {
                selected = files[(command.data[0].toInt() and 0xFF shl 8) or (command.data[1].toInt() and 0xFF)]
                if (selected != null) OK else NOT_FOUND
            }
            command.ins == 0xB0 && selected != null -> selected!!.let { file ->
                val offset = min((command.p1 shl 8) or command.p2, file.size)
                file.copyOfRange(offset, min(offset + command.ne, file.size)) + OK
            }
            else -> NOT_SUPPORTED
        }
    }

    companion object {
        private val APPLET = byteArrayOf(0xA0.toByte(), 0, 0, 2, 0x47, 0x10, 1)
        private val OK = byteArrayOf(0x90.toByte(), 0)
        private val NOT_FOUND = byteArrayOf(0x6A, 0x82.toByte())
        private val NOT_SUPPORTED = byteArrayOf(0x6D, 0)
        private val files = mutableMapOf<Int, ByteArray>()

        /** Puts a chip holding [mrz] (its two or three lines) and photo.jpg on the reader. */
        fun insert(mrz: String) {
            val photo = photoJpeg
            val face = FaceImageInfo(
                Gender.UNSPECIFIED, FaceImageInfo.EyeColor.UNSPECIFIED, 0, FaceImageInfo.HAIR_COLOR_UNSPECIFIED, 0,
                intArrayOf(0, 0, 0), intArrayOf(0, 0, 0), FaceImageInfo.FACE_IMAGE_TYPE_FULL_FRONTAL, 0, 0, 0, 0,
                emptyArray(), 640, 400, ByteArrayInputStream(photo), photo.size, FaceImageInfo.IMAGE_DATA_TYPE_JPEG,
            )
            files[PassportService.EF_COM.toInt()] = COMFile("1.7", "4.0.0", intArrayOf(LDSFile.EF_DG1_TAG, LDSFile.EF_DG2_TAG)).encoded
            files[PassportService.EF_DG1.toInt()] = DG1File(MRZInfo(mrz.replace("\n", ""))).encoded
            files[PassportService.EF_DG2.toInt()] = DG2File(listOf(FaceInfo(listOf(face)))).encoded
        }
    }
}

/** Presents an IsoDep tag to the reader: the system fills the dispatch intent with the tag it found. */
internal fun ActivityController<MainActivity>.presentTag() {
    val dispatch = shadowOf(shadowOf(NfcAdapter.getDefaultAdapter(get())).intent).savedIntent
    val tag = Tag.createMockTag(byteArrayOf(1, 2, 3, 4), intArrayOf(TagTechnology.ISO_DEP), arrayOf(Bundle()), 0L)
    newIntent(Intent(dispatch).setAction(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
}
