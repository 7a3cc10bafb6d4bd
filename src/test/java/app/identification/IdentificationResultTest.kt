/*
 * Drives the end of the KYC flow in Robolectric. resultOf starts a session, can upload an IdCard
 * front straight through DocumentUploadUseCase, then opens MainActivity on COMPARE and waits for
 * the waiting page's result view. The tests read the result title and body, press its buttons and
 * check how the activity finishes: RESULT_OK on acceptance, a CANCELED error extra on close, and a
 * restart flag on retry. One test instead gives a failed comparison rule to StepViewModel and
 * checks the error screen.
 */
package app.identification

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.document.DocumentUploadUseCase
import app.koin.KoinContextHolder
import app.session2.SessionState
import app.ui.compare.ComparisonRule
import backend.VerificationBackend
import capture.CaptureMode
import com.teldabex.sdk.R
import com.teldabex.sdk.TeldabexError
import com.teldabex.sdk.ui.main.MainActivity
import com.teldabex.sdk.ui.main.Step
import com.teldabex.sdk.usecase.document.DocumentType
import flow.HostEvent
import flow.StepViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.idleUntil
import testsupport.photoJpeg
import testsupport.startSession
import testsupport.mainActivityOn
import testsupport.step

/**
 * From COMPARE through the waiting page to the result screen, on a session whose setup has the
 * waiting page on; the backend computes the status from what arrived.
 */
@RunWith(RobolectricTestRunner::class)
class IdentificationResultTest {

    /**
     * Face capture is off, so the document alone decides the result. resultsWaiting on puts the
     * waiting page into the flow.
     */
    private val setup = """{"steps": [{"type": "KycIdentification", "order": 1}], "sessionScreenRecording": false,
        "kyc": {"document": {"enabled": true}, "face": {"enabled": false}, "resultsWaiting": {"enabled": true}}}"""

    @After
    fun tearDown() {
        KoinContextHolder.stopKoin()
        System.clearProperty("teldabex.baseUrl")
    }

    /** Runs COMPARE and the waiting page until the result screen shows. */
    private fun resultOf(backend: VerificationBackend, uploadDocument: Boolean): MainActivity {
        assertTrue(startSession(backend))
        SessionState.documentType = DocumentType.IdCard
        // The upload skips the camera screens by calling the use case from Koin. runBlocking lets
        // it finish before the activity is built, so the backend already holds the document.
        if (uploadDocument) runBlocking {
            KoinContextHolder.get().get<DocumentUploadUseCase>().uploadDocument(DocumentType.IdCard.type, photoJpeg, CaptureMode.FrontSide)
        }
        // IDENTIFICATION_WAITING_PAGE_RESULT is not in this plan, so the waiting page must reach
        // that step on its own.
        val activity = mainActivityOn(Step.COMPARE, Step.IDENTIFICATION_WAITING_PAGE, Step.SUCCESS, Step.FINISH).get()
        // A short 500 ms limit: the waiting page must switch to its result state within that time.
        idleUntil(Duration.ofMillis(500)) { activity.step() == Step.IDENTIFICATION_WAITING_PAGE_RESULT }
        // The title text is waited for separately, so the assertions never read an empty view.
        idleUntil { activity.findViewById<TextView>(R.id.teldabexWaitingPageResultTitle)?.text?.isNotEmpty() == true }
        return activity
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun allPartsArrivedShowsTheAcceptanceAndClosesWithSuccess() {
        VerificationBackend(setup).use { backend ->
            val activity = resultOf(backend, uploadDocument = true)

            assertEquals(activity.getString(R.string.teldabex_waiting_page_success_title), activity.text(R.id.teldabexWaitingPageResultTitle))
            // The backend must have logged the verification PUT with the session's KYC id in its
            // path.
            assertTrue("PUT /v1/kyc-identifications/${SessionState.kycId}/verification" in backend.requests)
            // Without any click, the acceptance closes the activity by itself once its countdown
            // ends, within one second of idling here.
            idleUntil(Duration.ofSeconds(1)) { activity.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        }
    }

    @Test
    fun continueOnTheAcceptanceClosesWithSuccessBeforeTheCountdownEnds() {
        VerificationBackend(setup).use { backend ->
            val activity = resultOf(backend, uploadDocument = true)

            // Pressing continue closes the activity with RESULT_OK without waiting for the
            // countdown.
            activity.findViewById<View>(R.id.teldabexWaitingPageResultButton).performClick()
            idleUntil { activity.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        }
    }

    @Test
    fun aMissingDocumentShowsItsRejectionWhichRestartsOrCloses() {
        VerificationBackend(setup).use { backend ->
            val activity = resultOf(backend, uploadDocument = false)

            // Nothing was uploaded, so the result shows the missing-document texts instead of the
            // acceptance.
            assertEquals(activity.getString(R.string.teldabex_missing_document_photo_primary), activity.text(R.id.teldabexWaitingPageResultTitle))
            assertEquals(activity.getString(R.string.teldabex_missing_document_photo_second), activity.text(R.id.teldabexWaitingPageResultBody))
            // Close finishes the activity with the CANCELED error in the result intent.
            activity.findViewById<View>(R.id.teldabexWaitingPageCloseButton).performClick()
            idleUntil { activity.isFinishing }
            assertEquals(TeldabexError.CANCELED, shadowOf(activity).resultIntent.getSerializableExtra("teldabex.key.error"))
        }
        // The first activity has already finished, so a fresh backend and session are needed to
        // test the other button. Its primary button sets the restart flag.
        VerificationBackend(setup).use { backend ->
            val activity = resultOf(backend, uploadDocument = false)
            activity.findViewById<View>(R.id.teldabexWaitingPageResultButton).performClick()
            idleUntil { activity.isFinishing }
            assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("teldabex.key.restart", false))
        }
    }

    @Test
    fun aFailedComparisonRuleSendsTheUserBackWithItsError() {
        VerificationBackend(setup).use { backend ->
            assertTrue(startSession(backend))
            val activity = mainActivityOn(Step.START, Step.SELECT_DOCUMENT, Step.COMPARE).get()

            // handleFailure is called directly with ContainsCelebrity. The flow moves to
            // FORCE_START and shows the rule's own title.
            activity.getViewModel<StepViewModel>().handleFailure(HostEvent.VerificationFailed(listOf(ComparisonRule.ContainsCelebrity)))
            idleUntil { activity.findViewById<TextView>(R.id.errorTitleTextView)?.text?.isNotEmpty() == true }

            assertEquals(Step.FORCE_START, activity.step())
            assertEquals(activity.getString(ComparisonRule.ContainsCelebrity.titleRes), activity.text(R.id.errorTitleTextView))
        }
    }
}
