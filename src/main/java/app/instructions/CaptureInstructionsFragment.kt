/*
 * Shows the instructions screen for a single capture mode. onCreate reads the mode from the
 * arguments and stores it on the view model, then builds the instruction content off the main
 * thread and publishes it through data. Once the view exists, observers bind hideScreen to the
 * container's visibility and data to the texts, images and margins. They also bind next to the
 * shared step view model, so a press on the start view sets a step and the flow advances from it.
 * newInstance is how a mode reaches the arguments.
 */
package app.instructions

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.session2.SessionState
import app.ui.BaseFragment
import app.ui.setValueSafely
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step
import com.teldabex.sdk.usecase.document.DocumentType
import flow.StepViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import capture.CaptureMode

class CaptureInstructionsFragment : BaseFragment(R.layout.teldabex_fragment_capture_document_instructions) {

    private val viewModel: InstructionsViewModel by viewModel()
    /**
     * Shared with the host activity, so the step chosen on this screen reaches the flow outside
     * this fragment.
     */
    private val stepViewModel: StepViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-CaptureMode argument falls back to FrontSide.
        val mode = arguments?.getSerializable(KEY_MODE) as? CaptureMode ?: CaptureMode.FrontSide
        // The mode is stored before loading starts, so the click handler in setupUi reads the same
        // mode the content was built for.
        viewModel.mode = mode
        viewModel.launch {
            // The session's document type is read when the coroutine runs, and a null type becomes
            // Unknown.
            val docType = SessionState.documentType ?: DocumentType.Unknown
            // The instructions are built on a background dispatcher and then published through
            // data.
            val info = withContext(Dispatchers.Default) { InstructionsLoader(mode, docType).load() }
            viewModel.data.setValueSafely(info)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered here rather than in onCreate because every handler finds its
        // views through view, which is still null during onCreate.
        viewModel.hideScreen.observeViewLifecycle(::toggleScreenVisibility)
        viewModel.data.observeViewLifecycle(::setupUi)
        // Each step put into next is passed to advanceFrom on the shared step view model.
        viewModel.next.observeViewLifecycle(stepViewModel::advanceFrom)
    }

    private fun toggleScreenVisibility(isHidden: Boolean) {
        // A true value hides the container, since isVisible = false sets it to GONE, and false
        // shows it again.
        view?.findViewById<View>(R.id.teldabexDocumentInstructionsContainer)?.isVisible = !isHidden
    }

    private fun setupUi(viewData: InstructionsViewData) {

        // Each capture mode leads to its own instructions step. A null mode ignores the click, and
        // any unlisted mode goes to face instructions.
        view?.findViewById<View>(R.id.teldabexDocumentInstructionsStart)?.setOnClick {
            // The mode is read when the click happens, not when the handler is set.
            when (viewModel.mode) {
                null -> {}

                CaptureMode.BackSide -> viewModel.next.setValueSafely(
                    Step.CAPTURE_DOCUMENT_BACK_INSTRUCTIONS)

                CaptureMode.FrontSide -> viewModel.next.setValueSafely(
                    Step.CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS)

                CaptureMode.DataPageSide -> viewModel.next.setValueSafely(
                    Step.CAPTURE_DOCUMENT_MRZ_INSTRUCTIONS)

                CaptureMode.ProofOfAddressCapture -> viewModel.next.setValueSafely(
                    Step.CAPTURE_POA_INSTRUCTIONS)

                else -> {
                    viewModel.next.setValueSafely(Step.CAPTURE_FACE_INSTRUCTIONS)
                }
            }
        }

        setTextRes(R.id.teldabexDocumentInstructionsTitle, viewData.titleResId)
        setTextRes(R.id.teldabexDocumentInstructionsDescription, viewData.descriptionResId)

        // The margins are applied only when the image's layout params are MarginLayoutParams.
        // Otherwise they are skipped and only the image resource is set.
        view?.findViewById<ImageView>(R.id.teldabexDocumentInstructionsImage)?.apply {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                viewData.imageMarginLeft,
                viewData.imageMarginTop,
                viewData.imageMarginRight,
                viewData.imageMarginBottom
            )
            setImageResource(viewData.imageResId)
        }

        // The three mistake slots are filled in order from the first, second and third fields of
        // viewData.
        setTextRes(R.id.teldabex_mrz_scan_result_mistake_one_description, viewData.firstMistakeDescResId)
        setTextRes(R.id.teldabex_mrz_scan_result_mistake_two_description, viewData.secondMistakeDescResId)
        setTextRes(R.id.teldabex_mrz_scan_result_mistake_three_description, viewData.thirdMistakeDescResId)

        setImageRes(R.id.teldabex_mrz_scan_result_instruction_one, viewData.firstMistakeImageResId)
        setImageRes(R.id.teldabex_mrz_scan_result_instruction_two, viewData.secondMistakeImageResId)
        setImageRes(R.id.teldabex_mrz_scan_result_instruction_three, viewData.thirdMistakeImageResId)

    }

    companion object {

        /**
         * This key links the argument written by newInstance to the one read in onCreate.
         */
        private const val KEY_MODE = "key.mode"

        fun newInstance(mode: CaptureMode): CaptureInstructionsFragment {
            val instance = CaptureInstructionsFragment()
            // bundleOf stores the mode as a Serializable, which matches the getSerializable read
            // in onCreate.
            instance.arguments = bundleOf(KEY_MODE to mode)
            return instance
        }
    }
}
