/*
 * Shows the selfie-with-document instructions layout and, when its start view is tapped, asks the
 * step model to advance from the CAPTURE_SELFIE_WITH_DOCUMENT_INSTRUCTIONS step.
 */
package app.instructions

import android.os.Bundle
import android.view.View
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.ui.BaseFragment

internal class SelfieInstructionsFragment : BaseFragment(R.layout.teldabex_fragment_selfie_with_document_instructions) {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the step change is seen by the
     * rest of the flow.
     */
    private val viewModel: StepViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lookup is null-safe, so a layout without this view simply gets no click handler.
        view.findViewById<View>(R.id.teldabexDocumentInstructionsStart)?.setOnClick {
            viewModel.advanceFrom(Step.CAPTURE_SELFIE_WITH_DOCUMENT_INSTRUCTIONS)
        }
    }

    companion object
}
