/*
 * Tests StepViewModel against a step plan that each test writes into StepHistory before it starts
 * from INITIALIZE. The tests then drive the model with advanceFrom, stepBack and handleFailure and
 * read back its step, cancel and showError values. SessionState is one shared object that setUp
 * resets. The verification service and KYC submitter are fakes that only record call names.
 * Teldabex is initialised again with a default config before each test, since one test switches
 * its nfcScan.
 */
package flow

import app.liveness.LivenessState
import app.session2.DocumentTypeInfo
import app.session2.SessionState
import app.session2.VerificationFlow
import app.session2.VerificationService
import app.ui.compare.ComparisonRule
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexConfig
import com.teldabex.sdk.TeldabexError
import com.teldabex.sdk.enums.NFCScan
import com.teldabex.sdk.ui.main.Step
import com.teldabex.sdk.usecase.document.DocumentPart
import com.teldabex.sdk.usecase.document.DocumentType
import kyc.KycSubmitter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StepViewModelTest {

    /**
     * Names of the fake service and submitter calls, in the order they happen.
     */
    private val calls = mutableListOf<String>()
    private val service = object : VerificationService {
        override suspend fun completeIdentityVerification(identityVerificationId: String) { calls += "complete" }
        override suspend fun abortIdentityVerification(identityVerificationId: String) { calls += "abort" }
        override suspend fun completeKycIdentification(kycId: String) { calls += "kyc complete" }
    }
    private val kyc = object : KycSubmitter {
        override suspend fun submit(kycId: String) { calls += "submit" }
    }
    private lateinit var viewModel: StepViewModel

    private fun plan(vararg steps: Step) {
        // The history and the flow get the same SessionState object, so what a test sets on the
        // session is what the view model sees.
        viewModel = StepViewModel(SessionState, StepHistory(SessionState), VerificationFlow(SessionState, service, kyc))
        // The plan replaces the history's steps after construction and must be in place before the
        // first advanceFrom.
        viewModel.stepHistory.steps = arrayListOf(*steps)
        // Advancing from INITIALIZE lands on the plan's first step, which is START in these tests.
        viewModel.advanceFrom(Step.INITIALIZE)
    }

    @Before
    fun setUp() {
        // SessionState is a singleton, so documentType and documents set by one test would
        // otherwise carry into the next.
        SessionState.reset()
        Teldabex.init(TeldabexConfig.Builder().build())
    }

    @Test
    fun advanceMovesThroughThePlanAndPassportsSkipTheBackSide() {
        SessionState.documentType = DocumentType.Passport
        plan(Step.START, Step.CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS, Step.CAPTURE_DOCUMENT_BACK_INSTRUCTIONS, Step.COMPARE)
        assertEquals(Step.START, viewModel.step.value)

        viewModel.advanceFrom(Step.START)
        // Front instructions lead to TAKE_DOCUMENT_FRONT, a step that is not in the plan.
        viewModel.advanceFrom(Step.CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS)
        assertEquals(Step.TAKE_DOCUMENT_FRONT, viewModel.step.value)

        // For a passport, CAPTURE_DOCUMENT_BACK_INSTRUCTIONS is skipped, so the front photo leads
        // straight to COMPARE.
        viewModel.advanceFrom(Step.TAKE_DOCUMENT_FRONT)
        assertEquals(Step.COMPARE, viewModel.step.value)
    }

    @Test
    fun aReportFromAScreenNoLongerShownIsIgnored() {
        plan(Step.START, Step.TERMS, Step.REGISTRATION)
        viewModel.advanceFrom(Step.START)

        // START is no longer the current step, so this second report leaves the model on TERMS
        // instead of moving to REGISTRATION.
        viewModel.advanceFrom(Step.START)

        assertEquals(Step.TERMS, viewModel.step.value)
    }

    @Test
    fun backReturnsToTheStartButCancelsFromLaterSteps() {
        plan(Step.START, Step.TERMS, Step.REGISTRATION, Step.SELECT_DOCUMENT)
        viewModel.advanceFrom(Step.START)
        viewModel.stepBack()
        assertEquals(Step.START, viewModel.step.value)

        viewModel.advanceFrom(Step.START)
        viewModel.advanceFrom(Step.TERMS)
        // Going back from REGISTRATION, the plan's third step, sets cancel to CANCELED instead of
        // changing the step.
        viewModel.stepBack()
        assertEquals(TeldabexError.CANCELED, viewModel.cancel.value)
    }

    @Test
    fun failuresRouteToTheirSteps() {
        plan(Step.START, Step.SELECT_DOCUMENT, Step.COMPARE)

        // ContainsCelebrity wins even though it is listed second: the step becomes FORCE_START and
        // the error carries that rule.
        viewModel.handleFailure(HostEvent.VerificationFailed(listOf(ComparisonRule.PersonFoundInComplyAdvantage, ComparisonRule.ContainsCelebrity)))
        assertEquals(Step.FORCE_START, viewModel.step.value)
        assertEquals(ComparisonRule.ContainsCelebrity, viewModel.showError.value?.message)

        // PersonFoundInComplyAdvantage alone sends the user back to SELECT_DOCUMENT.
        viewModel.handleFailure(HostEvent.VerificationFailed(listOf(ComparisonRule.PersonFoundInComplyAdvantage)))
        assertEquals(Step.SELECT_DOCUMENT, viewModel.step.value)

        viewModel.handleFailure(HostEvent.LivenessFailed(LivenessState.RetryState))
        assertEquals(Step.TOO_MANY_ATTEMPTS, viewModel.step.value)

        // A liveness ErrorState cancels the flow, while a RetryState above moves to
        // TOO_MANY_ATTEMPTS.
        viewModel.handleFailure(HostEvent.LivenessFailed(LivenessState.ErrorState))
        assertEquals(TeldabexError.CANCELED, viewModel.cancel.value)
    }

    @Test
    fun continuingWithoutTheChipTurnsNfcOffAndPhotographsTheDataPage() {
        Teldabex.init(TeldabexConfig.Builder().build().copy(nfcScan = NFCScan.Mandatory))
        SessionState.documentType = DocumentType.Passport
        // The passport plans only its data page, which the NFC fallback must replace.
        SessionState.documents = listOf(DocumentTypeInfo(DocumentType.Passport, listOf(DocumentPart.DataPage)))
        plan(Step.START, Step.SCAN_NFC)

        // Continuing without the chip changes three things: the global config, the planned parts,
        // and the step. The new step is front instructions even though the plan holds only START
        // and SCAN_NFC.
        viewModel.handleFailure(HostEvent.NfcFailureContinue)

        assertEquals(NFCScan.No, Teldabex.config.nfcScan)
        assertEquals(listOf(DocumentPart.Front), SessionState.documents.single().parts)
        assertEquals(Step.CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS, viewModel.step.value)
    }
}
