/*
 * Shows the outcome of an MRZ scan that arrives as a serialized argument. On success the screen
 * offers a continue button. Any other result shows a try-again screen with three mistake
 * illustrations, chosen by document type from the Koin-injected session. The button reports the
 * matching step to a StepViewModel kept in the activity's store, so it is shared with the
 * activity's other screens.
 */
package app.ui.mrzresult

import org.koin.core.annotation.KoinInternalApi
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import app.session2.SessionState
import app.ui.BaseFragment
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step
import flow.StepViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.component.inject

@OptIn(KoinInternalApi::class)
internal class MrzScanResultFragment : BaseFragment(R.layout.teldabex_fragment_mrz_scan_result) {

    /**
     * Captured once at construction and handed to the view-model factory below.
     */
    private val koinScope = getKoinScope()

    // Shared with the hosting activity
    private val viewModel by createViewModelLazy(
        StepViewModel::class,
        { requireActivity().viewModelStore }
    ) {
        // The factory is built against the activity, matching the activity store above, so this
        // fragment and the activity resolve one instance.
        getViewModelFactory(requireActivity(), StepViewModel::class, null, null, null, koinScope)
    }

    private val session by inject<SessionState>()

    private val result by lazy {
        // A missing or differently typed argument falls back to Cancelled, so the failure screen is
        // shown.
        arguments?.getSerializable(KEY_RESULT) as? ScanResult ?: ScanResult.Cancelled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hidden on success. The safe call skips this when the layout has no such group.
        view.findViewById<View>(R.id.teldabex_mrz_scan_mistakes_group)?.isVisible =
            result != ScanResult.Completed

        val title: Int
        val icon: Int
        val description: Int
        val buttonRes: Int

        // Every result other than Completed, including the Cancelled fallback, takes the failure
        // branch.
        if (result == ScanResult.Completed) {
            title = R.string.teldabex_capture_mrz_success_title
            icon = R.drawable.teldabex_ic_nfc_identification_success
            description = R.string.teldabex_capture_mrz_success_description
            buttonRes = R.string.teldabex_continue_button

            // Each branch sets its own listener, so advanceFrom receives the step that was
            // actually shown.
            requireView().findViewById<View>(R.id.teldabex_mrz_scan_result_button)?.setOnClick {
                viewModel.advanceFrom(Step.MRZ_SUCCESS)
            }
        } else {
            title = R.string.teldabex_capture_mrz_failure_title
            icon = R.drawable.teldabex_ic_error
            description = R.string.teldabex_capture_mrz_failure_description
            buttonRes = R.string.teldabex_try_again

            // Passport and card flows use different illustration sets of the mistakes, shown
            // only on a failure.
            val (blurryImage, smallImage, darkImage) = if (session.isPassport) {
                Triple(
                    R.drawable.teldabex_ic_passport_blurry,
                    R.drawable.teldabex_ic_passport_too_small,
                    R.drawable.teldabex_ic_passport_too_dark
                )
            } else {
                Triple(
                    R.drawable.teldabex_card_too_blurry,
                    R.drawable.teldabex_card_too_small,
                    R.drawable.teldabex_card_too_dark
                )
            }
            setImageRes(R.id.teldabex_mrz_scan_result_instruction_one, blurryImage)
            setImageRes(R.id.teldabex_mrz_scan_result_instruction_two, smallImage)
            setImageRes(R.id.teldabex_mrz_scan_result_instruction_three, darkImage)

            requireView().findViewById<View>(R.id.teldabex_mrz_scan_result_button)?.setOnClick {
                viewModel.advanceFrom(Step.MRZ_FAILURE)
            }
        }
        // Applied after both branches, because each branch only chose resource ids.
        setImageRes(R.id.teldabex_mrz_scan_result_icon, icon)
        setTextRes(R.id.teldabex_mrz_scan_result_title, title)
        setTextRes(R.id.teldabex_mrz_scan_result_description, description)
        setTextRes(R.id.teldabex_mrz_scan_result_button, buttonRes)
    }

    companion object {
        private const val KEY_RESULT = "key.result"
    }
}
