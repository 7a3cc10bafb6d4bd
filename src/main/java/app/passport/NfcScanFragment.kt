/*
 * Screen that reads a document chip over NFC and shows its progress and result. Foreground
 * dispatch is switched on when the screen resumes. It is switched off when the screen pauses, when
 * a result arrives, and while the help dialog is open. Tags arriving through handleIntent go to
 * PassportScanViewModel.scanPassport. The view model's isLoading flow switches between the
 * instruction animation and the progress bar, and detailsState hands each result to handleResult.
 * A 60-second coroutine reports a failure if no scan is running and no result exists when it
 * fires.
 */
package app.passport

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.airbnb.lottie.LottieAnimationView
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step
import app.ui.BaseFragment
import app.session2.SessionState
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import flow.HostEvent
import flow.StepViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import passport.scanhelp.PassportScanHelpDialog

internal class NfcScanFragment: BaseFragment(R.layout.teldabex_fragment_nfc_scan) {
    private val stepViewModel by sharedViewModel<StepViewModel>()
    private val nfcViewModel by viewModel<PassportScanViewModel>()

    private val session: SessionState by inject()

    private var nfcAdapter: NfcAdapter? = null

    companion object {
        /**
         * Milliseconds (60 s), counted from view creation, before an idle screen with no result is
         * failed.
         */
        private const val NFC_SCANNING_MAX_TIME = 60000L
    }

    /**
     * Hides help and stops dispatch for either outcome, so no further tag reaches scanPassport
     * once a result is in. Failure leaves navigation to StepViewModel.handleFailure. Success swaps
     * the progress bar and animation for the success image and text.
     */
    private fun handleResult(result: NfcScanResolver.ScanResult) {
        requireView().findViewById<View?>(R.id.teldabex_show_help_button)?.isVisible = false
        disableNfcDispatch()

        if (result is NfcScanResolver.ScanResult.Failure) {
            stepViewModel.handleFailure(HostEvent.NfcScanFailed)
        } else if (result is NfcScanResolver.ScanResult.Success) {
            VerificationLogger.logEvent(VerificationEvent.NfcScanSuccessPage)

            requireView().findViewById<View?>(R.id.progressBar)?.isVisible = false
            requireView().findViewById<View?>(R.id.instructionAnimationView)?.isVisible = false

            // nfc success page
            requireView().findViewById<View?>(R.id.successImage)?.isVisible = true
            requireView().findViewById<View?>(R.id.teldabexDocumentInstructionsStart)?.isVisible = true

            setTextRes(R.id.teldabexDocumentInstructionsTitle, R.string.teldabex_waiting_page_success_title)
            setTextRes(R.id.teldabexDocumentInstructionsDescription, R.string.teldabex_waiting_page_success_body)

            // Navigation waits for this tap; the success page stays until the user presses start.
            requireView().findViewById<View?>(R.id.teldabexDocumentInstructionsStart)?.setOnClick {
                stepViewModel.advanceFrom(Step.SCAN_NFC)
            }
        }
    }

    override fun clearCache() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Null on devices without NFC; every use goes through ?., so enabling and disabling then
        // do nothing.
        nfcAdapter = NfcAdapter.getDefaultAdapter(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged only on a first creation, not when the fragment is restored from saved state.
        if (savedInstanceState == null) {
            VerificationLogger.logEvent(VerificationEvent.NfcScanPage)
        }
    }

    override fun onResume() {
        super.onResume()
        // Foreground dispatch may only be active while the activity is in the foreground, so it
        // follows onResume and onPause.
        enableNfcDispatch()
    }

    override fun onPause() {
        super.onPause()
        disableNfcDispatch()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        observeViewLifecycle(nfcViewModel.detailsState) { result ->
            handleResult(result)
        }

        // For example, true shows the progress bar, hides the animation and help button, and sets
        // the scanning texts. False does the reverse, but the help button is not shown again.
        observeViewLifecycle(nfcViewModel.isLoading) { loading ->
            requireView().findViewById<View?>(R.id.progressBar)?.isVisible = loading

            if (loading) {
                requireView().findViewById<View?>(R.id.teldabex_show_help_button)?.isVisible = false
            }

            val nfcAnimationView = requireView().findViewById<View?>(R.id.instructionAnimationView)
            val lottieView = nfcAnimationView as? LottieAnimationView

            // Chooses the passport or ID animation; the title below follows the same
            // session.isPassport choice.
            val animationId = if (session.isPassport) R.raw.passport_sliding_animation else R.raw.id_sliding_animation
            if (lottieView != null) {
                lottieView.isVisible = !loading
                lottieView.setAnimation(animationId)
            }

            requireView().findViewById<View?>(R.id.instructionAnimationView)?.isVisible = !loading

            setTextRes(R.id.teldabexDocumentInstructionsTitle, if (loading) R.string.teldabex_capture_nfc_title_scanning else if (session.isPassport) R.string.teldabex_capture_nfc_passport_title_initial else R.string.teldabex_capture_nfc_id_title_initial)
            setTextRes(R.id.teldabexDocumentInstructionsDescription, if (loading) R.string.teldabex_capture_nfc_description_scanning else R.string.teldabex_capture_nfc_description_initial)
        }

        // Help is offered only for passports.
        if (session.isPassport) {
            requireView().findViewById<View?>(R.id.teldabex_show_help_button)?.isVisible = true
        }

        requireView().findViewById<View?>(R.id.teldabex_show_help_button)?.setOnClick {
            // The dialog can outlive this screen (the timeout moves on while it is open); dispatch
            // is then left to the screen shown.
            val helpDialog = PassportScanHelpDialog.newInstance(onDestroy = { if (isAdded) enableNfcDispatch() })
            val fragmentManager = parentFragmentManager
            // Dispatch stays off while the dialog is open and is restored by onDestroy only if
            // this fragment is still added.
            disableNfcDispatch()
            helpDialog.show(fragmentManager, null)
        }

        // Runs in the fragment's lifecycleScope, so it is cancelled only when the fragment is
        // destroyed, not with the view.
        lifecycleScope.launch {
            delay(NFC_SCANNING_MAX_TIME)

            // The timeout is handled only while the screen is resumed, when dispatch can be
            // switched off; one that falls due in the background is handled on return.
            whenResumed {
                // A hidden progress bar means no scan is running when the time is up, so the scan
                // is cancelled, unless a scan has already given its result.
                val isNfcScanningInProgress = view?.findViewById<View?>(R.id.progressBar)?.isVisible
                // For example, after 60000 ms with the bar hidden and detailsState null, a Failure
                // is reported. If the view is gone, the value is null and nothing happens; a
                // running scan is also left alone.
                if (isNfcScanningInProgress == false && nfcViewModel.detailsState.value == null) {
                    handleResult(NfcScanResolver.ScanResult.Failure)
                    Log.d("NfcTimeoutChecker", "NFC Scan timeout expired, scanning was cancelled.")
                }
            }
        }
    }

    //region NFC
    override fun handleIntent(intent: Intent) {
        // Any other action delivered by the host is ignored.
        if (intent.action != NfcAdapter.ACTION_TAG_DISCOVERED && intent.action != NfcAdapter.ACTION_TECH_DISCOVERED) return

        // Intents without a tag extra are dropped silently.
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        tag?.let { nfcTag ->
            nfcViewModel.scanPassport(nfcTag)
        }
    }

    /**
     * Calls requireActivity, so it throws if the fragment is not attached.
     */
    fun disableNfcDispatch() = nfcAdapter?.disableForegroundDispatch(requireActivity())

    fun enableNfcDispatch() {
        // SINGLE_TOP lets an existing top instance of the current activity class receive the tag
        // as a new intent instead of being recreated.
        val intent = Intent(requireActivity(), requireActivity()::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // From Android 12 (S) a mutability flag is required, and the system must add the tag
        // extras, so it is mutable; older versions take 0.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0

        val pendingIntent = PendingIntent.getActivity(requireActivity(), 0, intent, flags)
        // Requests only tech discovery for tags that support IsoDep.
        nfcAdapter?.enableForegroundDispatch(
            requireActivity(),
            pendingIntent,
            arrayOf(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)),
            arrayOf(arrayOf(IsoDep::class.java.name))
        )
    }
    //endregion
}
