/*
 * Drives the NFC chip steps of the verification flow in Robolectric against a local
 * VerificationBackend. Its setup enables a passport data page and an NFC read that is either
 * optional or mandatory. Each test starts a session, puts the passport type and the sample
 * two-line zone into SessionState, turns the NFC system feature on and opens MainActivity on a
 * fixed plan of steps. The tests then switch the shadow NFC adapter, click through the
 * instructions, failure and help screens, present a tag, and check the step the activity reports
 * and what the backend received. tearDown stops Koin and clears the base URL property, so the next
 * test starts from nothing.
 */
package app.passport

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.koin.KoinContextHolder
import app.session2.SessionState
import backend.VerificationBackend
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.MainActivity
import com.teldabex.sdk.ui.main.Step
import com.teldabex.sdk.usecase.document.DocumentType
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testsupport.PlayedChip
import testsupport.presentTag
import testsupport.idleUntil
import testsupport.startSession
import testsupport.click
import testsupport.mainActivityOn
import testsupport.step

/** The chip steps on a session whose setup reads the passport's chip by NFC. */
@RunWith(RobolectricTestRunner::class)
class NfcChipTest {

    /**
     * The nfc type name is put in as given. The tests use "Optional", where the failure screen
     * offers the photo alternative, and "Mandatory", where that choice is hidden.
     */
    private fun setup(nfc: String) = """{"steps": [{"type": "KycIdentification", "order": 1}],
        "kyc": {"document": {"enabled": true, "types": [{"name": "Passport", "parts": [{"name": "DataPage"}]}]},
                "nfc": {"enabled": true, "type": {"name": "$nfc"}}}}"""

    @After
    fun tearDown() {
        // Both are cleared after every test so that the next test's session sees neither this
        // container nor this backend address.
        KoinContextHolder.stopKoin()
        System.clearProperty("teldabex.baseUrl")
    }

    private fun showing(backend: VerificationBackend, vararg plan: Step): ActivityController<MainActivity> {
        // The session must start first. The document type and the zone are written before the
        // activity is built, and readThePlayedChip later reads the zone back from statusMessage.
        assertTrue(startSession(backend))
        SessionState.documentType = DocumentType.Passport
        // This is the two zone lines joined by a newline, the same form MrzScanTest expects a
        // successful scan to keep in statusMessage.
        SessionState.statusMessage = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10"
        // The NFC hardware feature is declared on the shadow package manager before mainActivityOn
        // creates the activity.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        return mainActivityOn(*plan)
    }

    /** Puts a chip holding the session's zone on the reader, presents it and waits for the success page. */
    private fun ActivityController<MainActivity>.readThePlayedChip() {
        PlayedChip.insert(SessionState.statusMessage)
        presentTag()
        // The helper waits for the success image rather than for a step, because the step stays
        // SCAN_NFC while the success page is shown.
        idleUntil { get().findViewById<View>(R.id.successImage)?.isShown == true }
    }

    @Test
    fun withNfcOffTheDialogLeadsToSettingsOrToNfcNotAllowed() {
        VerificationBackend(setup("Optional")).use { backend ->
            val activity = showing(backend, Step.CAPTURE_DOCUMENT_NFC_INSTRUCTIONS, Step.SCAN_NFC).get()
            // With the default adapter off, the start button opens a dialog instead of moving to
            // the scan.
            shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(false)

            activity.click(R.id.teldabexNfcScanInstructionsStart)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Idling the main looper lets the work posted by the click run, so the settings intent
            // is recorded before it is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(activity).nextStartedActivity.action)
            // After the positive button the flow stays on the instructions, so the user can return
            // from the settings and start again.
            assertEquals(Step.CAPTURE_DOCUMENT_NFC_INSTRUCTIONS, activity.step())

            activity.click(R.id.teldabexNfcScanInstructionsStart)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Step.NFC_NOT_ALLOWED, activity.step())
        }
    }

    @Test
    fun aTagWithoutAChipFailsTheScanAndTheFailureScreenOffersHelpAndThePhotoInstead() {
        VerificationBackend(setup("Optional")).use { backend ->
            val controller = showing(backend, Step.CAPTURE_DOCUMENT_NFC_INSTRUCTIONS, Step.SCAN_NFC, Step.COMPARE)
            val activity = controller.get()
            // With the adapter on, the start button goes straight to SCAN_NFC.
            shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(true)
            activity.click(R.id.teldabexNfcScanInstructionsStart)
            assertEquals(Step.SCAN_NFC, activity.step())

            // This test does not install the PlayedChip shadow, so the presented tag carries no
            // chip to read and the scan ends in FAILURE_NFC.
            controller.presentTag()
            idleUntil { activity.step() == Step.FAILURE_NFC }
            assertEquals(Step.FAILURE_NFC, activity.step())

            // The scan screen's own help button, hidden by the failure, goes with its screen.
            idleUntil { activity.findViewById<View>(R.id.teldabex_show_help_button)?.isShown == true }
            activity.click(R.id.teldabex_show_help_button)
            // single() requires exactly one open dialog fragment, which is the help that was just
            // opened.
            val help = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            val pager = help.requireView().findViewById<ViewPager2>(R.id.teldabex_nfc_scan_help_pager)
            // The help pager has three pages. It is measured and laid out at 800 by 1200 before
            // the arrow is clicked, so it has a size to page within.
            assertEquals(3, pager.adapter!!.itemCount)
            pager.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 800, 1200)
            help.requireView().findViewById<View>(R.id.teldabex_passport_scan_help_arrow_right).performClick()
            // One click on the right arrow moves the pager from page 0 to page 1.
            assertEquals(1, pager.currentItem)
            help.requireView().findViewById<View>(R.id.teldabex_passport_scan_help_close_icon).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The close icon's dismissal completes only after the main looper idles, and then no
            // dialog fragment is left.
            assertTrue(activity.supportFragmentManager.fragments.none { it is DialogFragment })

            // On an optional setup the failure offers the photo route, which starts at the
            // front-of-document instructions.
            activity.click(R.id.teldabexNfcScanFailureTryAlternative)
            assertEquals(Step.CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS, activity.step())
        }
    }

    @Test
    @Config(shadows = [PlayedChip::class])
    fun aPlayedChipIsReadAndUploadedAndTheFlowGoesOn() {
        VerificationBackend(setup("Optional")).use { backend ->
            val controller = showing(backend, Step.SCAN_NFC, Step.COMPARE)
            val activity = controller.get()
            controller.readThePlayedChip()
            // single fails if the chip was uploaded zero times or several times. The body's fields
            // are read as JSON strings.
            val chip = backend.uploads.single { it.kind == "nfc" }.body
            assertEquals("ANNA MARIA", chip.get("firstName").asString)
            assertEquals("ERIKSSON", chip.get("lastName").asString)
            // The card number is the zone's document number without its check digit, 6.
            assertEquals("L898902C3", chip.get("cardNumber").asString)
            assertTrue(chip.get("encodedPortrait").asString.isNotEmpty())
            // The scan's time limit runs out while the success page is read, and cancels nothing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
            // The step is still SCAN_NFC after 60 seconds, because the success page belongs to the
            // scan step. Only the document instructions start button moves the flow on to COMPARE.
            assertEquals(Step.SCAN_NFC, activity.step())
            activity.click(R.id.teldabexDocumentInstructionsStart)
            assertEquals(Step.COMPARE, activity.step())
        }
    }

    @Test
    @Config(shadows = [PlayedChip::class])
    fun aScanThatNeverStartsTimesOutEvenWithItsHelpOpenAndMandatoryNfcOffersTryingAgainOnly() {
        // With Mandatory, the failure screen hides the photo alternative and offers only trying
        // again.
        VerificationBackend(setup("Mandatory")).use { backend ->
            val controller = showing(backend, Step.SCAN_NFC, Step.COMPARE)
            val activity = controller.get()
            // The help is opened before any tag is presented. The idle below then shows that an
            // open help does not stop the scan's time limit.
            activity.click(R.id.teldabex_show_help_button)
            // No tag is presented here. The test relies on the limit running out within 60 seconds
            // of main-looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
            idleUntil { activity.step() == Step.FAILURE_NFC }

            assertEquals(Step.FAILURE_NFC, activity.step())
            // The scan screen's help, still open when the time ran out, closes over the failure.
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dismiss()
            shadowOf(Looper.getMainLooper()).idle()
            // The failure screen's views may appear only after more idling, so the test waits for
            // the button to exist before checking that it is hidden.
            idleUntil { activity.findViewById<View>(R.id.teldabexNfcScanFailureTryAlternative) != null }
            assertFalse(activity.findViewById<View>(R.id.teldabexNfcScanFailureTryAlternative).isShown)

            // Try again returns to SCAN_NFC, and a read with the played chip then succeeds after
            // the earlier timeout.
            activity.click(R.id.teldabexNfcScanFailureTryAgain)
            assertEquals(Step.SCAN_NFC, activity.step())
            controller.readThePlayedChip()
            activity.click(R.id.teldabexDocumentInstructionsStart)
            assertEquals(Step.COMPARE, activity.step())
        }
    }
}
