/*
 * Drives a step-by-step verification flow. The step LiveData holds the screen on show, and the
 * other LiveData fields are outcome signals for observers. advanceFrom moves forward in one of two
 * ways: fixed transitions for instruction, failure and terminal steps, or the next entry from the
 * shared StepHistory cursor. stepBack reads that same cursor to choose between going back and
 * cancelling, while handleFailure maps each HostEvent to a new step or signal. Fixed transitions
 * and moveToStep change the shown step without moving the cursor, so the shown step and the cursor
 * entry can differ.
 */
package flow

import androidx.lifecycle.LiveData

import app.liveness.LivenessState
import app.session2.SessionState
import app.session2.VerificationFlow
import app.ui.BaseViewModel
import app.ui.NonNullLiveData
import app.ui.CompletedLiveDataFactory
import app.ui.DataHolderFactory
import app.ui.setUnitValue
import app.ui.setValueSafely
import app.ui.compare.ComparisonRules
import app.verification.VerificationEvent
import app.verification.VerificationLogger

import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexError
import com.teldabex.sdk.enums.NFCScan
import com.teldabex.sdk.ui.main.Step
import com.teldabex.sdk.usecase.document.DocumentPart
import com.teldabex.sdk.usecase.document.DocumentType

internal class StepViewModel(
    private val session: SessionState,
    val stepHistory: StepHistory,
    private val completeSessionUseCase: VerificationFlow
) : BaseViewModel() {

    /**
     * Starts at INITIALIZE, and every step change in this class is written here; the history
     * cursor moves only in advanceFrom's fallback branch and in stepBack.
     */
    val step: NonNullLiveData<Step> by DataHolderFactory.create(Step.INITIALIZE)

    /**
     * Ends the flow with a reason; this class sends CANCELED or TOO_MANY_ATTEMPTS.
     */
    val cancel: LiveData<TeldabexError> by CompletedLiveDataFactory.create()

    val success: LiveData<Unit> by CompletedLiveDataFactory.create()

    /**
     * Signals without payload: retry comes from onRetryClicked, restart from a record upload
     * failure or a restartable identification failure, abort from a flow reset, and interrupted
     * from a missing recording.
     */
    val retry: LiveData<Unit> by CompletedLiveDataFactory.create()

    val restart: LiveData<Unit> by CompletedLiveDataFactory.create()

    val abort: LiveData<Unit> by CompletedLiveDataFactory.create()

    val interrupted: LiveData<Unit> by CompletedLiveDataFactory.create()

    /**
     * The error panel's try again: hides the panel and tells the shown screen to retry.
     */
    fun onRetryClicked() {
        hideError.setUnitValue()
        retry.setUnitValue()
    }

    /**
     * Jumps straight to any step, logging both orders, and leaves the history cursor where it is.
     */
    fun moveToStep(nextStep: Step) {
        VerificationLogger.logMessage("Step next from: ${step.value.order} to ${nextStep.order}")
        step setValueSafely nextStep
    }

    /**
     * Called with the step that just finished. The fixed cases below ignore the cursor; only the
     * else branch reads StepHistory.
     */
    fun advanceFrom(step: Step) {
        when (step) {
            Step.CAPTURE_DOCUMENT_BACK_INSTRUCTIONS -> {
                this.step setValueSafely Step.TAKE_DOCUMENT_BACK
            }
            Step.CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS -> {
                this.step setValueSafely Step.TAKE_DOCUMENT_FRONT
            }
            Step.CAPTURE_DOCUMENT_MRZ_INSTRUCTIONS -> this.step setValueSafely Step.SCAN_MRZ
            // Try again on a failed scan shows the scan again.
            Step.MRZ_FAILURE -> this.step setValueSafely Step.SCAN_MRZ
            Step.FAILURE_NFC -> this.step setValueSafely Step.SCAN_NFC
            Step.CAPTURE_POA_INSTRUCTIONS -> {
                this.step setValueSafely Step.CAPTURE_POA
            }
            Step.CAPTURE_SELFIE_WITH_DOCUMENT_INSTRUCTIONS -> {
                this.step setValueSafely Step.TAKE_SELFIE_WITH_DOCUMENT
            }
            Step.IDENTIFICATION_WAITING_PAGE -> {
                this.step setValueSafely Step.IDENTIFICATION_WAITING_PAGE_RESULT
            }
            Step.IDENTIFICATION_WAITING_PAGE_RESULT -> {
                this.step setValueSafely Step.FINISH
            }
            // The session abort runs in a coroutine, and cancel is sent at once without waiting
            // for it to finish.
            Step.TOO_MANY_ATTEMPTS -> {
                launch {
                    completeSessionUseCase.abortSession()
                }

                cancel setValueSafely TeldabexError.TOO_MANY_ATTEMPTS
            }
            // Verification starts in a coroutine, and FACE_AUTH_SUCCESS is shown without waiting
            // for its result.
            Step.FACE_AUTH -> {
                launch {
                    completeSessionUseCase.runVerification()
                }
                this.step setValueSafely Step.FACE_AUTH_SUCCESS
            }

            else -> {
                // Advances only when the caller reports the step that is actually shown, so a
                // stale or repeated call for an older step just logs a mismatch. next moves the
                // cursor before reading, so the list must hold an entry past it.
                if (step.order == this.step.value.order) {
                    VerificationLogger.logMessage("devtag $step ${this.step}")
                    // Passports skip the back side instructions.
                    val next = stepHistory.next().run {
                        // Example: for a passport with history [..., FRONT_INSTRUCTIONS,
                        // BACK_INSTRUCTIONS, X] and the cursor on the front instructions, the
                        // cursor moves two places and X is shown; other document types show the
                        // back instructions.
                        if (session.documentType == DocumentType.Passport &&
                            this == Step.CAPTURE_DOCUMENT_BACK_INSTRUCTIONS
                        ) stepHistory.next() else this
                    }
                    VerificationLogger.logMessage("Step from: ${step.order} to ${next.order}")
                    this.step setValueSafely next
                } else {
                    VerificationLogger.logMessage("Step mismatch: ${step.order} | ${this.step.value.order} ")
                }
            }
        }
    }

    /**
     * previousStep is the history entry before the cursor, or the cursor's own entry when the
     * cursor is at 0: index 3 reads steps[2], and index 0 reads steps[0]. Going back onto TERMS or
     * START has its own rule; otherwise the shown step decides.
     */
    fun stepBack() {
        val previousStep = if (stepHistory.index < 1) {
            stepHistory.steps[stepHistory.index]
        } else stepHistory.steps[stepHistory.index - 1]

        when (previousStep) {
            Step.TERMS -> {
                // Only a shown step ordered before REGISTRATION and an earlier entry moves back into
                // the history. From the first entry or any later step, back onto TERMS or START
                // cancels the flow.
                if (stepHistory.index > 0 && step.value.order < Step.REGISTRATION.order) {
                    step setValueSafely stepHistory.previous()
                } else {
                    cancel setValueSafely TeldabexError.CANCELED
                }
            }
            // Same rule as TERMS.
            Step.START -> if (stepHistory.index > 0 && step.value.order < Step.REGISTRATION.order) {
                step setValueSafely stepHistory.previous()
            } else {
                cancel setValueSafely TeldabexError.CANCELED
            }
            else -> {
                when (step.value) {
                    // Back on the success screen changes nothing.
                    Step.SUCCESS -> {
                    }

                    // From the waiting, face auth, selfie-with-document and proof of address
                    // screens, back always cancels the flow.
                    Step.IDENTIFICATION_WAITING_PAGE,
                    Step.IDENTIFICATION_WAITING_PAGE_RESULT,
                    Step.FACE_AUTH -> {
                        cancel setValueSafely TeldabexError.CANCELED
                    }
                    Step.TAKE_SELFIE_WITH_DOCUMENT,
                    Step.CAPTURE_POA -> {
                        cancel setValueSafely TeldabexError.CANCELED
                    }
                    else -> {
                        // Cannot go back to init step.
                        if (stepHistory.index == 0) {
                            cancel setValueSafely TeldabexError.CANCELED
                        } else {
                            // When the shown step is the cursor's entry, the same step is set
                            // again and the cursor stays put. When they differ, as after a fixed
                            // transition such as TAKE_DOCUMENT_FRONT from advanceFrom, the cursor
                            // moves back one and that entry is shown: cursor 4 becomes 3 and
                            // steps[3] is shown.
                            if (step.value == stepHistory.steps[stepHistory.index]) {
                                step setValueSafely stepHistory.steps[stepHistory.index]
                            } else {
                                step setValueSafely stepHistory.previous()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a failure event to a new step, an outcome signal, a log line, or a mix of these; events
     * not listed here are only logged.
     */
    fun handleFailure(failure: HostEvent) {
        when (failure) {
            is HostEvent.VerificationFailed -> {
                val rules = failure.rules

                // Rules listed in ComparisonRules.rules win over order. With rules [A, B] and only
                // B listed, B is chosen, the flow goes to FORCE_START and B's error is shown. With
                // no listed rule, the first rule sends the user to SELECT_DOCUMENT.
                val retake = rules.firstOrNull { it in ComparisonRules.rules }

                val singleRule = retake ?: rules.firstOrNull()
                if (singleRule != null) {
                    if (singleRule in ComparisonRules.rules) {
                        VerificationLogger.logMessage("Verification failed, restarting")
                        step setValueSafely Step.FORCE_START
                    } else {
                        VerificationLogger.logMessage("Verification failed, selecting document")
                        step setValueSafely Step.SELECT_DOCUMENT
                    }
                } else {
                    // An empty rule list restarts the flow without showing any error.
                    VerificationLogger.logMessage("Verification failed, restarting")
                    step setValueSafely Step.FORCE_START
                }
                // The error is shown after the step has changed.
                if (singleRule != null) {
                    showError setValueSafely ErrorConfig(singleRule, false)
                }
            }
            is HostEvent.LivenessFailed -> {
                val state = failure.state
                // ErrorState cancels the flow. RetryState goes to TOO_MANY_ATTEMPTS, which
                // advanceFrom later turns into a session abort plus a cancel. Any other state is
                // only logged, and the step stays as it is.
                if (state is LivenessState.ErrorState) {
                    cancel setValueSafely TeldabexError.CANCELED
                } else if (state is LivenessState.RetryState) {
                    step setValueSafely Step.TOO_MANY_ATTEMPTS
                } else {
                    VerificationLogger.logEvent(VerificationEvent.FaceNotFound)
                    VerificationLogger.logMessage("Liveness check failed, restarting")
                }
            }
            is HostEvent.FlowReset -> launch {
                completeSessionUseCase.abortSession()
                abort.setUnitValue()
                stepBack()
            }
            is HostEvent.WaitingFailed -> {
                VerificationLogger.logMessage("Waiting failed")
                step setValueSafely Step.FORCE_START
            }
            is HostEvent.RecordUploadFailed -> {
                VerificationLogger.logError(failure.error, "Record upload failed")
                restart.setUnitValue()
            }
            is HostEvent.RecordingNotFound -> {
                VerificationLogger.logMessage("Recording not found")
                interrupted.setUnitValue()
            }
            is HostEvent.IdentificationFailed -> {
                VerificationLogger.logMessage("Identification failed confirmed")

                // canRestart chooses between telling restart observers and cancelling with
                // CANCELED.
                if (failure.canRestart) {
                    restart.setUnitValue()
                } else {
                    cancel setValueSafely TeldabexError.CANCELED
                }
            }
            is HostEvent.MrzScanFailed -> {
                VerificationLogger.logMessage("Mrz scan failed confirmed")
                // Try again on this failure screen goes back to the scan through advanceFrom.
                step setValueSafely Step.MRZ_FAILURE
            }

            is HostEvent.NfcScanFailed -> {
                VerificationLogger.logMessage("Nfc scan failed confirmed")
                step setValueSafely Step.FAILURE_NFC
            }

            is HostEvent.NfcFailureContinue -> {
                VerificationLogger.logMessage("Nfc failure continue")
                // NFC is switched off in the SDK, and each DataPage part of every session document
                // is replaced with Front.
                Teldabex.disableNfc()
                session.documents = session.documents.map {
                    it.copy(parts = it.parts.map { part ->
                        if (part == DocumentPart.DataPage) {
                            DocumentPart.Front
                        } else {
                            part
                        }
                    })
                }
                // The next step comes from the first part of the document whose type matches
                // session.documentType. Example: parts [DataPage, Back] become [Front, Back],
                // which leads to CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS.
                val nextStep = session.documentType?.let { docType ->
                    session.documents.firstOrNull { it.type == docType }?.let { docInfo ->
                        when (docInfo.parts.firstOrNull()?.part) {
                            DocumentPart.Front.part -> {
                                Step.CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS
                            }
                            DocumentPart.Back.part -> {
                                Step.CAPTURE_DOCUMENT_BACK_INSTRUCTIONS
                            }
                            DocumentPart.DataPage.part -> {
                                // A DataPage first part leads to the MRZ instructions when the
                                // config's NFC scan is Mandatory or Optional, and to the front
                                // instructions otherwise.
                                if (Teldabex.config.nfcScan == NFCScan.Mandatory ||
                                    Teldabex.config.nfcScan == NFCScan.Optional
                                ) {
                                    Step.CAPTURE_DOCUMENT_MRZ_INSTRUCTIONS
                                } else {
                                    Step.CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS
                                }
                            }
                            else -> null
                        }
                    }
                }
                // A null document type, no matching document, an empty part list or an unlisted
                // first part all fall back to SELECT_DOCUMENT.
                nextStep?.let { step setValueSafely it } ?: run {
                    step setValueSafely Step.SELECT_DOCUMENT
                }
            }
            is HostEvent.NfcSettingsDeclined -> {
                // NfcSettingsDeclined and NfcNotAvailable both lead to NFC_NOT_ALLOWED.
                VerificationLogger.logMessage("Nfc setting cancelled")
                step setValueSafely Step.NFC_NOT_ALLOWED
            }
            HostEvent.NfcNotAvailable -> {
                step setValueSafely Step.NFC_NOT_ALLOWED
            }
            else -> VerificationLogger.logMessage("Unhandled failure: $failure")
        }
    }
}
