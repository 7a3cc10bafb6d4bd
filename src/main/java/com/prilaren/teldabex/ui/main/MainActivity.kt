/*
 * Runs the verification flow as one activity that swaps a fragment into a single container for
 * each step. MainViewModel drives it: onCreate subscribes showStep, finish, returnSuccess,
 * showError, hideError and restart to its event streams, and the view-model callbacks (back press,
 * retry, continue anyway, navigateTo) feed user actions back. Error panels sit over the content
 * and are slid in or out rather than replaced. The flow's outcome reaches the caller only through
 * setResult before finish.
 */
package com.prilaren.teldabex.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.prilaren.teldabex.Teldabex
import com.prilaren.teldabex.R
import com.prilaren.teldabex.enums.Language
import com.prilaren.teldabex.enums.LivenessCheckType
import kyc.sdk.internal.model.document.DocumentType
import kyc.sdk.internal.ui.aml.AmlCheckFragment
import kyc.sdk.internal.ui.base.BaseActivity
import kyc.sdk.internal.ui.base.LanguageManager
import kyc.sdk.internal.ui.document.DocumentHelperFragment
import kyc.sdk.internal.ui.end.AdditionalEndFragment
import kyc.sdk.internal.ui.language.LanguageFragment
import kyc.sdk.internal.ui.liveness.face.FaceLivenessFragment
import kyc.sdk.internal.ui.liveness.facecard.FaceAndCardLivenessFragment
import kyc.sdk.internal.ui.locale.LanguageListener
import kyc.sdk.internal.ui.main.ErrorConfig
import kyc.sdk.internal.ui.main.MainView
import kyc.sdk.internal.ui.main.MainViewModel
import kyc.sdk.internal.ui.main.Step
import kyc.sdk.internal.ui.start.AdditionalStartFragment
import kyc.sdk.internal.ui.verification.TokenFragment
import kyc.sdk.internal.ui.verification.capture.CardFragment
import kyc.sdk.internal.ui.verification.capture.DocumentFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import kotlin.LazyThreadSafetyMode

internal class MainActivity : BaseActivity(), MainView, LanguageListener {

    /**
     * Scoped by Koin's viewModel delegate, so it survives configuration changes, and step state
     * persists across recreation.
     */
    private val viewModel by viewModel<MainViewModel>()
    /**
     * Resolved lazily on first use, which is the setLanguage call at the top of onCreate.
     */
    private val presenter by inject<LanguageManager>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Read once, when the activity is constructed; reset, the start and success screen providers
     * and the liveness choice all use this snapshot.
     */
    val config = Teldabex.config

    /**
     * Back navigation is entirely the view model's decision; the activity never pops fragments
     * itself.
     */
    override fun onBackPressed() = viewModel.onBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so whatever locale it sets on baseContext
        // is in place before the layout is inflated.
        presenter.setLanguage(baseContext, config.language)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.teldabex_activity_main)

        // Only a fresh start resets the flow; after recreation the retained view model keeps the
        // current step and re-emits through the observers below.
        if (savedInstanceState == null) {
            viewModel.reset(config)
        }

        with(viewModel) {
            steps.observe(::showStep)
            finishEvents.observe(::finish)
            successEvents.observe(::returnSuccess)
            errorEvents.observe(::showError)
            hideErrorEvents.observe(::hideError)
            restartEvents.observe(::restart)

            // Both buttons may be absent from the layout, hence the nullable lookups; a missing
            // button just gets no listener.
            findViewById<View?>(R.id.errorTryAgainButton)?.setOnClickListener { onRetryClicked() }
            findViewById<View?>(R.id.errorContinueAnywayButton)?.setOnClickListener { continueAnyway() }
        }
    }

    /**
     * Because finish runs on every stop, sending the app to the background also ends it, with
     * RESULT_CANCELED unless a result was already set.
     */
    override fun onStop() {
        super.onStop()
        // The flow ends as soon as the activity is stopped
        finish()
    }

    override fun applyLanguage(language: Language) {
        presenter.setLanguage(baseContext, language)
        // Shows the start screen directly rather than through viewModel.navigateTo.
        showStep(Step.START)
    }

    override fun showError(error: ErrorConfig) {
        val errorTitleTextView = findViewById<TextView?>(R.id.errorTitleTextView)
        val errorDescriptionTextView = findViewById<TextView?>(R.id.errorDescriptionTextView)
        val errorTryAgainButton = findViewById<Button?>(R.id.errorTryAgainButton)
        val errorContinueAnywayButton = findViewById<Button?>(R.id.errorContinueAnywayButton)
        val errorTopLayout = findViewById<View?>(R.id.errorTopLayout)
        val errorBottomLayout = findViewById<View?>(R.id.errorBottomLayout)
        val errorOverlay = findViewById<View?>(R.id.errorOverlay)

        errorTitleTextView?.text = error.messages.title()
        errorDescriptionTextView?.text = error.messages.description()
        errorTryAgainButton?.setText(R.string.teldabex_try_again)
        errorContinueAnywayButton?.setText(R.string.teldabex_continue_anyway)
        // Continue anyway is offered only when the error allows it; otherwise GONE leaves Try
        // again alone.
        errorContinueAnywayButton?.visibility = if (error.canContinue) View.VISIBLE else View.GONE


        // Translation 0 is the panels' resting position, so both slide into view over 300 ms while
        // the overlay fades to 30% opacity.
        errorTopLayout?.animate()?.translationY(0f)?.setDuration(300)?.start()
        errorBottomLayout?.animate()?.translationY(0f)?.setDuration(300)?.start()
        errorOverlay?.animate()?.alpha(0.3f)?.setDuration(300)?.start()

        // A clickable, focusable overlay takes touches and focus, so the step underneath cannot be
        // used while the error shows.
        errorOverlay?.isClickable = true
        errorOverlay?.isFocusable = true
    }

    fun showStep(step: Step) {
        when (step) {
            Step.LANGUAGE -> replaceFragment(LanguageFragment.newInstance())

            // START and TERMS both show the configured start screen, and its completion callback
            // navigates to Step.START.
            Step.START -> replaceFragment(config.startScreenProvider.get(::onStartScreenCompleted))

            Step.TERMS -> replaceFragment(
                config.startScreenProvider.get(::onStartScreenCompleted))

            Step.ADDITIONAL_START_SCREEN -> replaceFragment(AdditionalStartFragment.newInstance())

            Step.TOKEN -> replaceFragment(TokenFragment.newInstance())

            /*Video steps*/

            Step.VIDEO_ID_FRONT -> replaceFragment(
                DocumentFragment.newInstance(DocumentType.video_id))
            Step.VIDEO_STATE_ID_BACK -> replaceFragment(DocumentHelperFragment.newInstance(DocumentType.video_id))
            Step.VIDEO_RESIDENCE -> replaceFragment(DocumentFragment.newInstance(DocumentType.residence))
            Step.VIDEO_RESIDENCE_BACK -> replaceFragment(
                DocumentHelperFragment.newInstance(DocumentType.residence))
            Step.VIDEO_PASSPORT -> replaceFragment(DocumentFragment.newInstance(DocumentType.passport))

            // The same face step shows a face-only or a face-and-card fragment, depending on the
            // configured liveness type.
            Step.VIDEO_FACE -> when (config.livenessCheck) {
                LivenessCheckType.FACE_ONLY -> replaceFragment(FaceLivenessFragment.newInstance())
                LivenessCheckType.FACE_AND_CARD -> replaceFragment(FaceAndCardLivenessFragment.newInstance())
            }

            Step.VIDEO_CARD -> replaceFragment(CardFragment.newInstance())

            Step.VIDEO_RESIDENCE_HELPER -> replaceFragment(
                DocumentHelperFragment.newInstance(DocumentType.passport))

            Step.VIDEO_DRIVING_LICENSE -> replaceFragment(
                DocumentFragment.newInstance(DocumentType.driving_license))

            Step.VIDEO_AML_CHECK -> replaceFragment(AmlCheckFragment.newInstance())

            Step.ADDITIONAL_END_SCREEN -> replaceFragment(AdditionalEndFragment.newInstance())

            Step.SUCCESS -> {
                replaceFragment(config.successScreenProvider.get(::onSuccessScreenCompleted))
            }

            // Ends with RESULT_OK without a fragment; the progress code below still runs before
            // the activity goes.
            Step.FINISH -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // Example: with 11 steps the last index is 10, so weight 5 gives 5 / 10 × 100 = 50;
        // toFloat keeps the division fractional before truncating to Int. FINISH is fixed at 100.
        findViewById<ProgressBar?>(R.id.teldabexProgress)?.let { androidProgressBar ->
            // Progress is the step's weight relative to the last step
            val progress = if (step == Step.FINISH) {
                100
            } else {
                (step.weight / (Step.values().size - 1).toFloat() * 100).toInt()
            }

            androidProgressBar.progress = progress

            // Steps weighted below TERMS hide the bar.
            androidProgressBar.visibility =
                if (step.weight < Step.TERMS.weight) View.GONE else View.VISIBLE
        }
    }

    /**
     * Uses commit, not commitAllowingStateLoss, so calling this after the activity has saved its
     * state throws IllegalStateException.
     */
    fun replaceFragment(fragment: Fragment) {
        with(supportFragmentManager.beginTransaction()) {
            replace(R.id.container, fragment)
            commit()
        }
    }

    private fun onStartScreenCompleted() {
        viewModel.navigateTo(Step.START)
    }

    private fun onSuccessScreenCompleted() {
        viewModel.navigateTo(Step.SUCCESS)
    }

    /**
     * Sets the same OK result as the FINISH step, but is triggered by the view model's success
     * event.
     */
    private fun returnSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun hideError() {
        val errorTopLayout = findViewById<View?>(R.id.errorTopLayout)
        val errorBottomLayout = findViewById<View?>(R.id.errorBottomLayout)
        val errorOverlay = findViewById<View?>(R.id.errorOverlay)

        // Slides each panel off screen by its own measured height, top upward and bottom downward;
        // a panel not yet measured has height 0 and does not move.
        errorTopLayout?.animate()
            ?.translationY(-(errorTopLayout.measuredHeight.toFloat()))
            ?.setDuration(300)
            ?.start()

        errorBottomLayout?.animate()
            ?.translationY((errorBottomLayout.measuredHeight.toFloat()))
            ?.setDuration(300)
            ?.start()

        errorOverlay?.animate()?.alpha(0f)?.setDuration(300)?.start()

        // Lets touches reach the current step again once the overlay is transparent.
        errorOverlay?.isClickable = false
        errorOverlay?.isFocusable = false
    }

    /**
     * A canceled result with a restart flag lets the caller tell a restart request from a plain
     * cancel or from stopping.
     */
    private fun restart() {
        val data = Intent()
        data.putExtra(KEY_RESTART, true)
        setResult(Activity.RESULT_CANCELED, data)
        finish()
    }

    companion object {
        /**
         * Extra name carried on the result intent; the caller must read it with this exact string.
         */
        private const val KEY_RESTART = "teldabex.key.restart"
    }
}
