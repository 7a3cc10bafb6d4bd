/*
 * Shows the waiting screen while an identification is processed, then moves the step flow on. On
 * first creation it starts a WaitingProgressTimer, hands it to IdentificationViewModel, and in one
 * coroutine completes the session and then polls for the result. Once the view exists, it renders
 * each progress value as a percentage and a message. It advances the shared StepViewModel when
 * completion is emitted and runs success handling on an Accepted status.
 */
package identification.viewmodel

import android.os.Bundle
import android.view.View
import app.ui.BaseFragment
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexConfig
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import identification.IdentificationStatus

class WaitingPageFragment : BaseFragment(R.layout.teldabex_fragment_identification_waiting) {

    private val identificationViewModel by viewModel<IdentificationViewModel>()
    /**
     * Scoped to the host activity rather than this fragment, so the step change made here is seen
     * by the rest of the flow.
     */
    private val stepViewModel by sharedViewModel<StepViewModel>()

    private val config: TeldabexConfig = Teldabex.config

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Work starts only on a fresh creation; a restored fragment skips it, so the timer and
        // polling are not started a second time.
        if (savedInstanceState == null) {
            val pageTimer = WaitingProgressTimer(identificationViewModel)
            pageTimer.start()

            identificationViewModel.timer = pageTimer

            // Both calls share one launched block, so polling begins only after
            // CompleteSessionLambda's call has returned.
            identificationViewModel.launch {
                CompleteSessionLambda(identificationViewModel)()
                with(IdentificationPoller(identificationViewModel)) { poll() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each progress value splits into a percentage shown as text and a step that picks a
        // message in bands of eight. For example, step 20 falls in 16..23 and asks whether all
        // photos were uploaded. The last band, 112..120, spans nine values, and any step above 120
        // or below 0 shows the taking-longer message.
        observeViewLifecycle(identificationViewModel.progress) { (percentage, step) ->
            setTextValue(R.id.teldabexWaitingPagePercentage, percentage.toString())
            setTextRes(
                R.id.teldabexWaitingPageMessage, when (step) {
                    in 0..7 -> R.string.teldabex_waiting_page_encrypt_data
                    in 8..15 -> R.string.teldabex_waiting_page_verify_your_identity
                    in 16..23 -> R.string.teldabex_waiting_page_check_if_all_photos_uploaded
                    in 24..31 -> R.string.teldabex_waiting_page_documents_clearly_legible
                    in 32..39 -> R.string.teldabex_waiting_page_external_damage
                    in 40..47 -> R.string.teldabex_waiting_page_document_obscured
                    in 48..55 -> R.string.teldabex_waiting_page_document_facial_image
                    in 56..63 -> R.string.teldabex_waiting_page_facial_photo_obscured
                    in 64..71 -> R.string.teldabex_waiting_page_no_other_person
                    in 72..79 -> R.string.teldabex_waiting_page_scan_document
                    in 80..87 -> R.string.teldabex_waiting_page_biometric_data
                    in 88..95 -> R.string.teldabex_waiting_page_ai_check
                    in 96..103 -> R.string.teldabex_waiting_page_authenticity
                    in 104..111 -> R.string.teldabex_waiting_page_data_in_registers
                    in 112..120 -> R.string.teldabex_waiting_page_encrypt_data_for_final_approval
                    else -> R.string.teldabex_waiting_page_taking_longer_than_expected
                }
            )
        }

        // Any emission counts as completion, whatever its value, and moves the flow past the
        // waiting page.
        observe(identificationViewModel.completed) {
            stepViewModel.advanceFrom(Step.IDENTIFICATION_WAITING_PAGE)
        }

        // Only Accepted starts further work here. Every other status is observed but
        // ignored.
        observe(identificationViewModel.rejectionReason) { status ->

            if (status is IdentificationStatus.Final.Accepted) {
                // Runs the success handling in a coroutine launched from the view model rather
                // than on this fragment.
                identificationViewModel.launch { IdentificationSuccessLambda(identificationViewModel)() }
            } else if (status is IdentificationStatus.Final.Rejected) {
                // the retry flag is read, but this page offers no retry
                status.status.tryAgain
            }

        }
    }

    companion object {
    }
}
