/*
 * Exercises the MRZ scan step of MainActivity against a local VerificationBackend, with the
 * PlayServicesPresent shadow installed and camera frames fed in by hand. TextRecognition.handIn
 * sets the text the recognizer will return, and deliverFrame hands a frame to the analysis. The
 * tests then wait for the step to change and check what SessionState kept and what the backend
 * received. The cases cover a good zone under a title line, choosing between two documents when
 * NFC is on, and recovering from unreadable text and from a frame without an image.
 */
package app.ui.mrzresult

import android.view.View
import app.koin.KoinContextHolder
import app.session2.SessionState
import backend.VerificationBackend
import com.google.mlkit.vision.text.TextRecognition
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.MainActivity
import com.teldabex.sdk.ui.main.Step
import com.teldabex.sdk.usecase.document.DocumentType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.PlayServicesPresent
import testsupport.cameraFrame
import testsupport.click
import testsupport.deliverFrame
import testsupport.idleUntil
import testsupport.startSession
import testsupport.mainActivityOn
import testsupport.step

/**
 * The MRZ step on a session started against the backend: CameraX frames handed to the analysis
 * and the text that ML Kit would read from them handed to the recognizer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class], instrumentedPackages = ["com.google.android.gms.common"])
class MrzScanTest {

    private val documentSetup = """{"steps": [{"type": "KycIdentification", "order": 1}], "kyc": {"document": {"enabled": true}}}"""
    private val mrz = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10"

    @After
    fun tearDown() {
        KoinContextHolder.stopKoin()
        System.clearProperty("teldabex.baseUrl")
    }

    private fun scanning(backend: VerificationBackend): MainActivity {
        assertTrue(startSession(backend))
        // The type is set before the activity is built, because the activity opens directly on
        // SCAN_MRZ without a document choice.
        SessionState.documentType = DocumentType.Passport
        val activity = mainActivityOn(Step.SCAN_MRZ, Step.SCAN_NFC).get()
        // Frames are delivered only once MrzScanFragment is attached, not merely when the step
        // reads SCAN_MRZ.
        idleUntil { activity.supportFragmentManager.fragments.any { it is MrzScanFragment } }
        return activity
    }

    /** Hands the sample zone to the recognizer and a frame to the analysis, then waits for [next]. */
    private fun MainActivity.readTheZoneUntil(next: Step) {
        // The text is handed in before the frame, so it is ready when that frame is analysed.
        TextRecognition.handIn(mrz)
        deliverFrame(this)
        idleUntil { step() == next }
        assertEquals(next, step())
    }

    @Test
    fun theRecognisedZoneIsKeptAndItsDataPageSent() {
        VerificationBackend(documentSetup).use { backend ->
            val activity = scanning(backend)
            // The title line above the zone is expected to be dropped, so statusMessage holds only
            // the two zone lines.
            TextRecognition.handIn("UTOPIA PASSPORT\n$mrz")
            deliverFrame(activity)
            idleUntil { activity.step() == Step.SCAN_NFC }

            assertEquals(Step.SCAN_NFC, activity.step())
            assertEquals(mrz, SessionState.statusMessage)
            // Exactly one upload is expected: the passport data page, sent once the zone is read.
            assertEquals(listOf("document Passport DataPage"), backend.uploads.map { "${it.kind} ${it.type} ${it.part}" })
        }
    }

    @Test
    fun withTwoDocumentsAndNfcTheUserPicksOneBeforeItsZoneIsScanned() {
        // This setup has two document types and mandatory NFC. The flow opens on SELECT_DOCUMENT,
        // and after the zone it moves to the NFC instructions rather than straight to SCAN_NFC.
        VerificationBackend("""{"steps": [{"type": "KycIdentification", "order": 1}], "kyc": {"nfc": {"enabled": true, "type": {"name": "Mandatory"}},
            "document": {"enabled": true, "types": [{"name": "Passport", "parts": [{"name": "DataPage"}]}, {"name": "IdCard", "parts": [{"name": "Front"}, {"name": "Back"}]}]}}}""").use { backend ->
            assertTrue(startSession(backend) { showStartScreen(false) })
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertEquals(Step.SELECT_DOCUMENT, activity.step())

            activity.click(R.id.passportButton)
            assertEquals(Step.CAPTURE_DOCUMENT_MRZ_INSTRUCTIONS, activity.step())
            activity.click(R.id.teldabexDocumentInstructionsStart)
            assertEquals(Step.SCAN_MRZ, activity.step())
            activity.readTheZoneUntil(Step.CAPTURE_DOCUMENT_NFC_INSTRUCTIONS)
            assertEquals(listOf("document Passport DataPage"), backend.uploads.map { "${it.kind} ${it.type} ${it.part}" })
        }
    }

    @Test
    fun unreadableTextKeepsScanningAndALostFrameShowsTheFailureWhoseTryAgainScansAgain() {
        VerificationBackend(documentSetup).use { backend ->
            val activity = scanning(backend)
            // The first line is cut short and the document number's check digit does not match, so
            // the scan is expected to keep going with nothing uploaded.
            TextRecognition.handIn("P<UTOERIKSSON<<ANNA\nL898902C46UTO7408122F1204159ZE184226B<<<<<10")
            deliverFrame(activity)
            // No step change is expected here, so the test waits about half a second of wall time
            // for the analysis before checking that the step is still SCAN_MRZ.
            val analysed = System.currentTimeMillis() + 500
            idleUntil { System.currentTimeMillis() > analysed }
            assertEquals(Step.SCAN_MRZ, activity.step())

            var handedBack = false
            // This frame has no image. The callback records that the analysis handed the frame
            // back even though nothing could be read from it.
            deliverFrame(activity, cameraFrame(withImage = false) { handedBack = true })
            idleUntil { activity.step() == Step.MRZ_FAILURE }

            assertEquals(Step.MRZ_FAILURE, activity.step())
            assertTrue(handedBack)
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.teldabex_mrz_scan_mistakes_group).visibility)
            // The earlier unreadable text led to no upload.
            assertTrue(backend.uploads.isEmpty())

            // The failure's result button returns to SCAN_MRZ, and a good zone then completes as
            // in the first test.
            activity.click(R.id.teldabex_mrz_scan_result_button)
            assertEquals(Step.SCAN_MRZ, activity.step())
            activity.readTheZoneUntil(Step.SCAN_NFC)
        }
    }
}
