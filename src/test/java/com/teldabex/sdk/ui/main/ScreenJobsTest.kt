/*
 * Exercises single screens of MainActivity, each shown on a short plan of steps. showing builds
 * the activity with mainActivityOn and waits until its content view exists; a test then taps a
 * control and checks the step now shown or the activity's result. Steps are also set directly on
 * the StepViewModel, to put a screen back before trying its other button. SessionState is reset
 * and Koin restarted around every test, so state set in one test does not carry into the next.
 */
package com.teldabex.sdk.ui.main

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.koin.KoinContextHolder
import app.koin.KoinStartupInitializer
import app.countdown.CountdownFragment
import app.session2.DocumentTypeInfo
import app.session2.SessionState
import com.teldabex.sdk.R
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexConfig
import com.teldabex.sdk.TeldabexError
import com.teldabex.sdk.enums.Language
import com.teldabex.sdk.usecase.document.DocumentType
import app.errortypes.UnknownErrorType
import app.ui.setValueSafely
import flow.ErrorConfig
import flow.StepViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.idleUntil
import testsupport.click
import testsupport.mainActivityOn
import testsupport.step

@RunWith(RobolectricTestRunner::class)
class ScreenJobsTest {

    @Before
    fun setUp() {
        SessionState.reset()
        Teldabex.init(TeldabexConfig.Builder().build())
        KoinContextHolder.startKoin(KoinStartupInitializer(RuntimeEnvironment.getApplication(), TeldabexConfig.Mode.TEST))
    }

    @After
    fun tearDown() = KoinContextHolder.stopKoin()

    private fun showing(vararg plan: Step): MainActivity {
        val activity = mainActivityOn(*plan).get()
        idleUntil { activity.findViewById<View>(android.R.id.content) != null }
        return activity
    }

    @Test
    fun theErrorPanelCanContinueAnyway() {
        val activity = showing(Step.START, Step.TERMS, Step.REGISTRATION)
        // An error whose config allows continuing shows the panel; idling the main looper lets the
        // posted value reach the UI before it is checked.
        activity.getViewModel<StepViewModel>().showError.setValueSafely(ErrorConfig(UnknownErrorType, canContinue = true))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals("Something went wrong", activity.findViewById<android.widget.TextView>(R.id.errorTitleTextView).text)
        assertTrue(activity.findViewById<View>(R.id.errorContinueAnywayButton).isShown)
        activity.click(R.id.errorContinueAnywayButton)

        // Continuing anyway moves from START to the next planned step, TERMS.
        assertEquals(Step.TERMS, activity.step())
    }

    @Test
    fun backOnTheFirstScreenCancels() {
        val activity = showing(Step.START, Step.TERMS)

        activity.onBackPressed()

        assertTrue(activity.isFinishing)
        // With nothing before START, back finishes the activity and reports CANCELED under the
        // error extra key.
        assertEquals(TeldabexError.CANCELED, shadowOf(activity).resultIntent.getSerializableExtra("teldabex.key.error"))
    }

    @Test
    fun acceptingTheTermsMovesOn() {
        val activity = showing(Step.TERMS, Step.REGISTRATION)

        activity.click(R.id.acceptButton)

        assertEquals(Step.REGISTRATION, activity.step())
        assertTrue(SessionState.consentMissing)
    }

    @Test
    fun instructionsShowTheirDocumentAndLeadToItsPhoto() {
        // Set before showing so that the instructions title is built for an ID card.
        SessionState.documentType = DocumentType.IdCard
        val activity = showing(Step.CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS, Step.COMPARE)
        idleUntil { activity.findViewById<android.widget.TextView>(R.id.teldabexDocumentInstructionsTitle)?.text?.isNotEmpty() == true }

        assertEquals("Front of your ID card", activity.findViewById<android.widget.TextView>(R.id.teldabexDocumentInstructionsTitle).text)
        activity.click(R.id.teldabexDocumentInstructionsStart)

        // The photo step is reached even though it is not in the plan: the instructions lead to
        // their own capture step.
        assertEquals(Step.TAKE_DOCUMENT_FRONT, activity.step())
    }

    @Test
    fun choosingADocumentSetsItsType() {
        // Parts are left empty, because only the choice of type is checked.
        SessionState.documents = listOf(DocumentTypeInfo(DocumentType.IdCard, emptyList()), DocumentTypeInfo(DocumentType.Passport, emptyList()))
        val activity = showing(Step.SELECT_DOCUMENT, Step.CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS)

        activity.click(R.id.passportButton)

        assertEquals(DocumentType.Passport, SessionState.documentType)
        assertEquals(Step.CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS, activity.step())
    }

    @Test
    fun theProofOfAddressIsGivenAsAFileOrAPhoto() {
        val activity = showing(Step.SELECT_POA_METHOD, Step.UPLOAD_POA, Step.CAPTURE_POA_INSTRUCTIONS, Step.CAPTURE_POA)
        activity.click(R.id.teldabexNoticePrimaryButton)
        assertEquals(Step.UPLOAD_POA, activity.step())

        // Putting the step back on the view model shows the method choice again, so the other
        // button can be tried.
        activity.getViewModel<StepViewModel>().step.setValueSafely(Step.SELECT_POA_METHOD)
        activity.click(R.id.teldabexNoticeSecondaryButton)
        assertEquals(Step.CAPTURE_POA_INSTRUCTIONS, activity.step())
    }

    @Test
    fun theWaitingCountdownTicksAndMovesOnOrBackToTheStart() {
        val activity = showing(Step.WAITING, Step.SUCCESS)
        // The countdown first reads 0:10; the failed button leads to FORCE_START, which is outside
        // the plan, and success leads to the next planned step.
        idleUntil { activity.findViewById<android.widget.TextView>(R.id.timeTextView)?.text?.toString() == "0:10" }
        assertEquals("0:10", activity.findViewById<android.widget.TextView>(R.id.timeTextView).text.toString())

        activity.click(R.id.failedButton)
        assertEquals(Step.FORCE_START, activity.step())

        activity.getViewModel<StepViewModel>().step.setValueSafely(Step.WAITING)
        activity.click(R.id.successButton)
        assertEquals(Step.SUCCESS, activity.step())
    }

    @Test
    fun aCountdownRestoredWithANewViewModelStillTicks() {
        val activity = showing(Step.WAITING, Step.SUCCESS)
        val fragments = activity.supportFragmentManager
        // Saves the live fragment's state and restores it into a new CountdownFragment, which must
        // still show 0:10 after it replaces the old one.
        val state = fragments.saveFragmentInstanceState(fragments.fragments.single { it is CountdownFragment })
        val restored = CountdownFragment().apply { setInitialSavedState(state) }

        fragments.beginTransaction().replace(R.id.container, restored).commitNow()

        idleUntil { restored.view?.findViewById<android.widget.TextView>(R.id.timeTextView)?.text?.toString() == "0:10" }
        assertEquals("0:10", restored.requireView().findViewById<android.widget.TextView>(R.id.timeTextView).text.toString())
    }

    @Test
    fun pickingALanguageAppliesIt() {
        val activity = showing(Step.START, Step.TERMS)
        activity.click(R.id.teldabexShowLanguageButton)
        val languages = activity.findViewById<RecyclerView>(R.id.teldabexLanguagesRecycler)
        // RecyclerView creates no view holders until it is measured and laid out, so without this
        // the row lookup below would find nothing.
        languages.measure(0, 0)
        languages.layout(0, 0, 1000, 1000)

        // The row position is taken from the enum ordinal, so the list is expected in Language
        // order.
        languages.findViewHolderForAdapterPosition(Language.Lithuanian.ordinal)!!.itemView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(Language.Lithuanian, SessionState.language)
        // Picking a language applies it both to the session and to the activity's locale.
        assertEquals("lt", activity.resources.configuration.locales[0].language)
    }

    @Test
    fun closingTheSuccessScreenFinishesWithSuccess() {
        val activity = showing(Step.SUCCESS, Step.FINISH)

        // On the success and too-many-attempts screens, the same close button ends the flow, with
        // RESULT_OK or with the TOO_MANY_ATTEMPTS error.
        activity.click(R.id.teldabexCloseButton)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun tooManyAttemptsEndsTheFlowWithItsError() {
        val activity = showing(Step.TOO_MANY_ATTEMPTS, Step.FINISH)

        activity.click(R.id.teldabexCloseButton)

        assertTrue(activity.isFinishing)
        assertEquals(TeldabexError.TOO_MANY_ATTEMPTS, shadowOf(activity).resultIntent.getSerializableExtra("teldabex.key.error"))
    }
}
