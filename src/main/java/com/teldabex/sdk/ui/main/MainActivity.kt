/*
 * Runs an identity-verification flow inside one activity. On a fresh start it turns the session's
 * configured steps and the SDK config into an ordered step plan, which it stores in the view
 * model's history. It then shows each Step the view model emits by replacing the fragment in the
 * container and updating a progress bar. Back presses, retries and the start and success screen
 * callbacks are handed to the view model. Its observed outputs for cancel, success, restart, abort
 * and interruption each end in a result code, an extra, or a screen shown here, and an error
 * overlay can be shown over the current fragment.
 */
package com.teldabex.sdk.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import ui.tooManyAttempts.TooManyAttemptsFragment
import app.ui.BaseActivity
import app.ui.BaseFragment
import app.ui.LocaleUpdater
import app.ui.setUnitValue
import app.ui.setValueSafely
import capture.CaptureMode
import capture.LivenessMode
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexError
import com.teldabex.sdk.R
import com.teldabex.sdk.enums.Language
import com.teldabex.sdk.enums.LivenessCheck
import com.teldabex.sdk.enums.NFCScan
import com.teldabex.sdk.usecase.document.DocumentPart
import com.teldabex.sdk.usecase.document.DocumentType
import com.teldabex.sdk.usecase.identification.RejectedStatus
import com.teldabex.sdk.usecase.session.configuration.Steps
import app.ui.compare.CompareFragment
import app.countdown.CountdownFragment
import flow.ErrorConfig
import flow.ErrorDisplay
import flow.ErrorLayoutHelper
import flow.LogsBottomSheet
import flow.StepViewModel
import identification.IdentificationStatus
import initialize.InitializeFragment
import app.instructions.CaptureInstructionsFragment
import app.instructions.SelfieInstructionsFragment
import interrupted.InterruptedFragment
import language.IdentificationStepsCallbacks
import app.liveness.LivenessFragment
import app.verification.VerificationLogger
import app.ui.mrzresult.MrzScanFragment
import app.ui.mrzresult.MrzScanResultFragment
import app.ui.mrzresult.ScanResult
import ui.nfcfailure.NfcScanFailureFragment
import ui.nfc.NfcScanInstructionsFragment
import nfcnotallowed.NfcNotAllowedFragment
import app.passport.NfcScanFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import app.camera.PassiveLivenessFragment
import app.capture.PhotoFragment
import poa.SelectPoaFragment
import app.upload3.UploadPoaFragment
import registration.RegistrationFragment
import app.identification.result.IdentificationResultFragment
import app.identification.result.IdentificationResultParameters
import ui.selectdocument.SelectDocumentFragment
import app.session2.SessionState
import app.terms.TermsFragment
import identification.viewmodel.WaitingPageFragment

internal class MainActivity : BaseActivity(), ErrorDisplay, IdentificationStepsCallbacks {

    /**
     * Holds the step history and every flow output observed in onCreate. It comes from Koin's
     * viewModel(), so it outlives a configuration change and the plan built below survives one.
     */
    private val viewModel: StepViewModel by viewModel()
    private val localeUpdater: LocaleUpdater by inject()
    private val session: SessionState by inject()
    /**
     * Holds the final identification status handed in from outside this class. showStep reads and
     * clears it under a lock on this same object.
     */
    private val resultStore: IdentificationResultParameters by inject()

    /**
     * super is never called, so the system back press does not pop fragments or close the activity
     * by itself. The view model decides which step comes before the current one.
     */
    override fun onBackPressed() {
        viewModel.stepBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is applied to the base context before super.onCreate and setContentView, so
        // the layout is inflated with the session's language resources.
        localeUpdater.setAppLocale(baseContext, session.language)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.teldabex_activity_main)

        // On recreation with saved state, the plan building and the empty-plan check are skipped,
        // and the view model keeps its history.
        if (savedInstanceState == null) {
            val stepHistory = viewModel.stepHistory
            // An existing plan is never rebuilt, so re-entering the activity keeps the history's
            // position.
            if (stepHistory.steps.isEmpty()) {
                // As an example, take showStartScreen set, steps [Consent, KycIdentification], NFC
                // set to No, one document with Front and Back parts, and face enabled. The plan
                // becomes START, TERMS, CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS,
                // CAPTURE_DOCUMENT_BACK_INSTRUCTIONS, CAPTURE_FACE_INSTRUCTIONS, TAKE_FACE,
                // COMPARE, FINISH.
                val plannedSteps = ArrayList<Step>()
                if (Teldabex.config.showStartScreen) {
                    plannedSteps.add(Step.START)
                }
                // Steps are planned in the session's listed order. Types other than Consent,
                // Registration and KycIdentification add nothing.
                for (configuredStep in stepHistory.session.steps) {
                    when (configuredStep.type) {
                        Steps.Type.Consent -> plannedSteps.add(Step.TERMS)
                        Steps.Type.Registration -> plannedSteps.add(Step.REGISTRATION)
                        Steps.Type.KycIdentification -> {
                            // A document choice is planned here, ahead of the MRZ scan that
                            // needs the chosen document.
                            val documentChoiceAt = plannedSteps.size
                            // The MRZ scan, whose zone gives the chip's key, the NFC instructions
                            // and the scan are planned ahead of the document capture steps
                            // whenever NFC is not disabled.
                            if (Teldabex.config.nfcScan != NFCScan.No) {
                                plannedSteps.add(Step.CAPTURE_DOCUMENT_MRZ_INSTRUCTIONS)
                                plannedSteps.add(Step.CAPTURE_DOCUMENT_NFC_INSTRUCTIONS)
                                plannedSteps.add(Step.SCAN_NFC)
                            }
                            if (stepHistory.session.kycSetup?.document?.enabled == true) {
                                val documents = stepHistory.session.kycSetup?.document?.documents ?: emptyList()
                                if (documents.size > 1) {
                                    // The insert uses the index recorded before the NFC steps were
                                    // appended. With [START, TERMS] planned, documentChoiceAt is
                                    // 2, the three NFC steps take 2 to 4, and SELECT_DOCUMENT then
                                    // lands at 2, ahead of them.
                                    plannedSteps.add(documentChoiceAt, Step.SELECT_DOCUMENT)
                                } else {
                                    // With exactly one document its type is fixed on the session,
                                    // since no selection screen is planned. With an empty list the
                                    // type becomes DocumentType.Unknown.
                                    stepHistory.session.documentType =
                                        stepHistory.session.kycSetup?.document?.documents?.firstOrNull()?.type
                                            ?: DocumentType.Unknown
                                }
                                // The flags are gathered across all documents. One document having
                                // a back part is enough to plan back-side instructions for the
                                // whole flow.
                                var hasFront = false
                                var hasBack = false
                                for (document in stepHistory.session.kycSetup?.document?.documents ?: emptyList()) {
                                    // Front, FrontCover and DataPage all count as a front side.
                                    if (document.parts.contains(DocumentPart.Front) ||
                                        document.parts.contains(DocumentPart.FrontCover) ||
                                        document.parts.contains(DocumentPart.DataPage)
                                    ) {
                                        hasFront = true
                                    }
                                    if (document.parts.contains(DocumentPart.Back)) {
                                        hasBack = true
                                    }
                                }
                                // Each side gets at most one instruction step, whatever the number
                                // of documents.
                                if (hasFront) {
                                    plannedSteps.add(Step.CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS)
                                }
                                if (hasBack) {
                                    plannedSteps.add(Step.CAPTURE_DOCUMENT_BACK_INSTRUCTIONS)
                                }
                            }
                            // The face instructions step and the face capture step are planned
                            // together, in this order.
                            if (stepHistory.session.kycSetup?.face?.enabled == true) {
                                plannedSteps.add(Step.CAPTURE_FACE_INSTRUCTIONS)
                                plannedSteps.add(Step.TAKE_FACE)
                            }
                            // Proof of address only plans the method choice here. The upload or
                            // capture screens are separate Step values that showStep can render.
                            if (stepHistory.session.proofOfAddress) {
                                plannedSteps.add(Step.SELECT_POA_METHOD)
                            }
                            if (Teldabex.config.showSelfieWithDocumentScreen) {
                                plannedSteps.add(Step.CAPTURE_SELFIE_WITH_DOCUMENT_INSTRUCTIONS)
                            }
                        }
                        else -> {}
                    }
                }
                // COMPARE is added whenever the session lists any steps, even if none of their
                // types matched.
                if (stepHistory.session.steps.isNotEmpty()) {
                    plannedSteps.add(Step.COMPARE)
                }
                // Face authentication is appended after COMPARE and does not depend on the KYC
                // setup.
                if (stepHistory.session.faceAuthId != null) {
                    plannedSteps.add(Step.CAPTURE_FACE_INSTRUCTIONS)
                    plannedSteps.add(Step.FACE_AUTH)
                }
                // For example, with no start screen and session steps whose types all fall under
                // else, the plan is just [COMPARE]. That size of 1 clears the history. With START
                // as well, the size is 2 and the plan is kept.
                if (plannedSteps.size < 2) {
                    stepHistory.steps = ArrayList()
                } else {
                    // The tail order is fixed: waiting page, then SUCCESS, then FINISH. These are
                    // only added once the plan has at least two steps.
                    if (stepHistory.session.kycSetup?.resultsWaiting?.enabled == true) {
                        plannedSteps.add(Step.IDENTIFICATION_WAITING_PAGE)
                    }
                    if (Teldabex.config.showSuccess) {
                        plannedSteps.add(Step.SUCCESS)
                    }
                    plannedSteps.add(Step.FINISH)
                    stepHistory.steps = plannedSteps
                }
            }
            // This reads the history again, so an empty plan is caught whether it was just cleared
            // or was empty before. The cancel value is set before its observer is registered
            // below.
            if (viewModel.stepHistory.steps.isEmpty()) {
                viewModel.cancel.setValueSafely(TeldabexError.BAD_SERVER_RESPONSE)
            }
        }

        // Every observer is attached on each creation, including recreation, so the current step
        // is rendered again from the view model.
        observe(viewModel.step, ::showStep)
        observe(viewModel.cancel, ::finishWithError)
        observeUnit(viewModel.success, ::returnSuccess)
        observe(viewModel.showError, ::showError)
        observeUnit(viewModel.hideError, ::hideError)
        observeUnit(viewModel.restart, ::restart)
        observeUnit(viewModel.abort, ::abort)
        observeUnit(viewModel.interrupted, ::interrupted)

        // The find call may return null. A layout without this button just gets no click handler.
        viewFinder.find(R.id.errorTryAgainButton)?.setOnClick(viewModel::onRetryClicked)

        // Continue anyway hides the error first, then advances to whatever step the history gives
        // next.
        viewFinder.find(R.id.errorContinueAnywayButton)?.setOnClick {
            viewModel.hideError.setUnitValue()
            val nextStep = viewModel.stepHistory.next()
            VerificationLogger.logMessage("Step from: ${viewModel.step.value.order} to ${nextStep.order}")
            viewModel.step.setValueSafely(nextStep)
        }

        // The extra is read even on recreation, because the intent survives. A restart launch
        // re-applies the jump each time onCreate runs.
        val isRestart = intent.extras?.getBoolean(IS_RESTART) ?: false
        // On a restart launch, the history's index moves to SELECT_DOCUMENT so that later steps
        // continue from document selection.
        if (isRestart) {
            viewModel.apply {
                stepHistory.apply {
                    // indexOf gives the first position of SELECT_DOCUMENT in the plan. The
                    // history's next and back moves are then counted from there.
                    index = steps.indexOf(Step.SELECT_DOCUMENT)
                }

                step.setValueSafely(Step.SELECT_DOCUMENT)
            }
        }

        // The logs picker is wired only when the app's package name equals this exact string. In
        // every other app it is hidden.
        if (applicationContext.packageName == "com.teldabex.sdk.test") {
            viewFinder.find(R.id.logsPicker)?.setOnClick {
                LogsBottomSheet().show(supportFragmentManager, "bottom_sheet_tag")
            }
        } else {
            setViewVisible(R.id.logsPicker, false)
        }

        // The screen stays on for the whole flow. finishWithError, returnSuccess and the FINISH
        // step clear the flag before finishing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        VerificationLogger.logMessage("New Intent")
        // The intent goes only to the last fragment in the manager's list, and only if that
        // fragment is a BaseFragment. Any other fragment, or no fragment at all, leaves the intent
        // unhandled.
        supportFragmentManager.fragments.lastOrNull()?.let {
            (it as? BaseFragment)?.handleIntent(intent)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * showStep is called directly rather than by setting viewModel.step, so the history index
     * stays where it was while the start screen is shown again in the new locale.
     */
    override fun setLanguage(language: Language) {
        localeUpdater.setAppLocale(baseContext, language)
        showStep(Step.START)
    }

    override fun showError(error: ErrorConfig) {
        (viewFinder.find(R.id.errorTitleTextView) as TextView?)?.setText(error.message.titleRes)
        (viewFinder.find(R.id.errorDescriptionTextView) as TextView?)?.setText(error.message.subtitleRes)
        (viewFinder.find(R.id.errorTryAgainButton) as Button?)?.setText(R.string.teldabex_try_again)
        (viewFinder.find(R.id.errorContinueAnywayButton) as Button?)?.setText(R.string.teldabex_continue_anyway)
        // The continue-anyway button is hidden unless the error allows continuing. Try again stays
        // in place.
        setViewVisible(R.id.errorContinueAnywayButton, error.canContinue)

        // The overlay sits above the current fragment without replacing it. hideError reverses it
        // with the same three views.
        ErrorLayoutHelper.show(
            viewFinder.find(R.id.errorTopLayout),
            viewFinder.find(R.id.errorBottomLayout),
            viewFinder.find(R.id.errorOverlay)
        )
    }

    private fun hideError() {
        ErrorLayoutHelper.hide(
            viewFinder.find(R.id.errorTopLayout),
            viewFinder.find(R.id.errorBottomLayout),
            viewFinder.find(R.id.errorOverlay)
        )
    }

    /**
     * The canceled result carries the error, so the caller can tell an error apart from the plain
     * cancellation sent by abort.
     */
    private fun finishWithError(error: TeldabexError) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setResult(RESULT_CANCELED, Intent().apply {
            // The caller reads the error from this extra key. A restart is signalled with
            // "teldabex.key.restart" on the same canceled result.
            putExtra("teldabex.key.error", error)
        })
        finish()
    }

    private fun returnSuccess() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The keep-screen-on flag is not cleared here. The caller gets RESULT_CANCELED with the
     * restart extra set to true.
     */
    private fun restart() {
        setResult(RESULT_CANCELED, Intent().apply {
            putExtra("teldabex.key.restart", true)
        })
        finish()
    }

    /**
     * This finishes with no data Intent, so the caller sees a cancellation with neither an error
     * nor a restart flag.
     */
    private fun abort() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * The interruption screen replaces the current fragment. The step history is not changed here.
     */
    private fun interrupted() {
        showFragment(InterruptedFragment())
    }

    /**
     * This is the callback given to the start screen provider. Advancing from START lets the view
     * model pick the next planned step.
     */
    private fun onStartScreenCompleted() {
        viewModel.advanceFrom(Step.START)
    }

    private fun onSuccessScreenCompleted() {
        viewModel.advanceFrom(Step.SUCCESS)
    }

    @Suppress("Detekt.LongMethod")
    private fun showStep(step: Step) {
        when (step) {
            // START and FORCE_START show the same provider screen. Both complete through
            // onStartScreenCompleted, which advances from START.
            Step.START -> showFragment(Teldabex.config.startScreenProvider.get(::onStartScreenCompleted))
            Step.FORCE_START -> showFragment(Teldabex.config.startScreenProvider.get(::onStartScreenCompleted))
            Step.INITIALIZE -> showFragment(InitializeFragment())
            Step.TERMS -> showFragment(TermsFragment())
            Step.REGISTRATION -> showFragment(RegistrationFragment())
            Step.CAPTURE_DOCUMENT_MRZ_INSTRUCTIONS -> {
                showFragment(
                    CaptureInstructionsFragment.newInstance(CaptureMode.DataPageSide)
                )
            }
            Step.CAPTURE_DOCUMENT_NFC_INSTRUCTIONS -> {
                showFragment(
                    NfcScanInstructionsFragment()
                )
            }
            Step.NFC_NOT_ALLOWED -> showFragment(NfcNotAllowedFragment())
            Step.SCAN_NFC -> showFragment(NfcScanFragment())
            Step.FAILURE_NFC -> showFragment(NfcScanFailureFragment())
            Step.SCAN_MRZ -> { showFragment(MrzScanFragment()) }
            // The MRZ result fragment reads its outcome from "key.result". Success passes
            // Completed and failure passes Cancelled.
            Step.MRZ_SUCCESS -> {
                val bundle = Bundle().apply {
                    putSerializable("key.result", ScanResult.Completed)
                }
                val fragment = MrzScanResultFragment()
                fragment.arguments = bundle
                showFragment(
                    fragment
                )
            }
            Step.MRZ_FAILURE -> {
                val bundle = Bundle().apply {
                    putSerializable("key.result", ScanResult.Cancelled)
                }
                val fragment = MrzScanResultFragment()
                fragment.arguments = bundle
                showFragment(
                    fragment
                )
            }
            Step.TAKE_FACE -> {
                // Active liveness opens LivenessFragment in Default mode, and Passive opens the
                // passive fragment. For any other setting no fragment is replaced, but the
                // progress bar below still updates.
                when (Teldabex.config.livenessCheck) {
                    LivenessCheck.Active -> {
                        val bundle = Bundle().apply {
                            putSerializable(
                                "teldabex.key.mode",
                                LivenessMode.Default
                            )
                        }
                        val fragment = LivenessFragment().apply {
                            arguments = bundle
                        }
                        showFragment(
                            fragment
                        )
                    }
                    LivenessCheck.Passive -> {
                        showFragment(PassiveLivenessFragment())
                    }
                    else -> {}
                }
            }
            Step.SELECT_DOCUMENT -> showFragment(SelectDocumentFragment())
            Step.CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS -> {
                showFragment(
                    CaptureInstructionsFragment.newInstance(CaptureMode.FrontSide)
                )
            }
            Step.TAKE_DOCUMENT_FRONT -> {
                showFragment(
                    PhotoFragment.newInstance(CaptureMode.FrontSide)
                )
            }
            Step.CAPTURE_DOCUMENT_BACK_INSTRUCTIONS -> {
                showFragment(
                    CaptureInstructionsFragment.newInstance(CaptureMode.BackSide)
                )
            }
            Step.TAKE_DOCUMENT_BACK -> {
                showFragment(
                    PhotoFragment.newInstance(CaptureMode.BackSide)
                )
            }
            Step.CAPTURE_FACE_INSTRUCTIONS -> {
                showFragment(
                    CaptureInstructionsFragment.newInstance(CaptureMode.SelfieWithDocumentMode)
                )
            }
            Step.CAPTURE_SELFIE_WITH_DOCUMENT_INSTRUCTIONS -> {
                showFragment(
                    SelfieInstructionsFragment()
                )
            }
            Step.TAKE_SELFIE_WITH_DOCUMENT -> {
                showFragment(
                    PhotoFragment.newInstance(CaptureMode.SelfieWithDocumentMode)
                )
            }
            Step.SELECT_POA_METHOD -> {
                showFragment(SelectPoaFragment())
            }
            Step.UPLOAD_POA -> {
                showFragment(UploadPoaFragment())
            }
            Step.CAPTURE_POA_INSTRUCTIONS -> {
                showFragment(
                    CaptureInstructionsFragment.newInstance(CaptureMode.ProofOfAddressCapture)
                )
            }
            Step.CAPTURE_POA -> {
                showFragment(
                    PhotoFragment.newInstance(CaptureMode.ProofOfAddressCapture)
                )
            }
            Step.COMPARE -> {
                showFragment(CompareFragment())
            }
            Step.WAITING -> showFragment(CountdownFragment())
            Step.SUCCESS -> showFragment(Teldabex.config.successScreenProvider.get(::onSuccessScreenCompleted))
            Step.IDENTIFICATION_WAITING_PAGE -> showFragment(WaitingPageFragment())
            Step.IDENTIFICATION_WAITING_PAGE_RESULT -> {
                // take the stored result and clear it
                val finalStatus = synchronized(resultStore) {
                    val current = resultStore.result
                    resultStore.result = null
                    current
                }
                // An accepted result maps to a null status. A missing result, for example when
                // this step is shown a second time after the store was cleared, maps to
                // SomethingWentWrong.
                val status = when (finalStatus) {
                    is IdentificationStatus.Final.Accepted -> null
                    is IdentificationStatus.Final.Rejected -> finalStatus.status
                    null -> RejectedStatus.SomethingWentWrong
                }
                val bundle = Bundle().apply {
                    putSerializable("key.status", status)
                }
                showFragment(
                    IdentificationResultFragment().apply {
                        arguments = bundle
                    }
                )
            }
            Step.FACE_AUTH_SUCCESS -> {
                showFragment(
                    IdentificationResultFragment().apply {
                        arguments = Bundle().apply {
                            // The typed null gives the result fragment the same "key.status" value
                            // that an accepted identification produces.
                            putSerializable("key.status", null as RejectedStatus?)
                        }
                    }
                )
            }
            Step.FACE_AUTH -> {
                val bundle = Bundle().apply {
                    putSerializable("teldabex.key.mode", LivenessMode.Authentication)
                }
                val fragment = LivenessFragment().apply {
                    arguments = bundle
                }
                showFragment(
                    fragment
                )
            }
            Step.TOO_MANY_ATTEMPTS -> showFragment(TooManyAttemptsFragment())
            // This repeats returnSuccess inline. The activity finishes with RESULT_OK and no data.
            Step.FINISH -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                setResult(RESULT_OK)
                finish()
            }
            else -> {}
        }

        (viewFinder.find(R.id.teldabexProgress) as ProgressBar?)?.also {
            // Progress is order / (value count - 1) * 100, truncated. With 35 steps, order 10
            // gives 10 / 34 * 100 = 29.4, shown as 29. FINISH is pinned to 100.
            it.progress = when(step) {
                Step.FINISH -> 100
                else -> (step.order / Step.values().size.dec().toFloat() * 100).toInt()
            }
            // The bar is hidden for any step whose order is below TERMS, such as START and
            // INITIALIZE.
            it.visibility = if (step.order >= Step.TERMS.order) View.VISIBLE else View.GONE
        }
    }

    private fun showFragment(fragment: Fragment) {
        // replace is used without addToBackStack, so there is no fragment back stack. The back
        // press goes through onBackPressed to the view model. commit schedules the transaction to
        // run later instead of running it at once.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    companion object {

        /**
         * This is the key of the boolean extra that onCreate reads to jump to document selection.
         */
        const val IS_RESTART = "IS_RESTART"
    }
}
