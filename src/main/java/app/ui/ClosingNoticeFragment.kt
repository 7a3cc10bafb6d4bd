/*
 * Builds a notice with one button from the title and description resources a subclass passes in.
 * The secondary button is hidden, and the primary one, labelled close, posts the subclass's error
 * to the shared StepViewModel's cancel. Subclasses only supply the three constructor arguments.
 */
package app.ui

import android.os.Bundle
import android.view.View
import com.teldabex.sdk.R
import com.teldabex.sdk.TeldabexError
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A notice that ends the identification: its close button cancels the flow with the given error.
 */
internal abstract class ClosingNoticeFragment(
    private val titleRes: Int,
    private val descriptionRes: Int,
    private val error: TeldabexError,
) : BaseFragment(R.layout.teldabex_fragment_notice) {
    /**
     * Scoped to the activity, so the cancel reaches the same StepViewModel that drives the flow.
     */
    private val stepViewModel: StepViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTextRes(R.id.teldabexNoticeTitle, titleRes)
        setTextRes(R.id.teldabexNoticeDescription, descriptionRes)
        setTextRes(R.id.teldabexNoticePrimaryButton, R.string.teldabex_close)
        hideView(R.id.teldabexNoticeSecondaryButton)
        setOnClick(R.id.teldabexNoticePrimaryButton) {
            stepViewModel.cancel.setValueSafely(error)
        }
    }
}
