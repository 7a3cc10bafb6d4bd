package interrupted

import android.os.Bundle
import android.view.View
import app.ui.BaseFragment
import app.ui.setValueSafely
import com.teldabex.sdk.R
import com.teldabex.sdk.TeldabexError
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shown when the flow cannot go on, such as when the screen recording is missing; closing it
 * cancels the identification.
 */
internal class InterruptedFragment : BaseFragment(R.layout.teldabex_fragment_notice) {
    private val stepViewModel: StepViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTextRes(R.id.teldabexNoticeTitle, R.string.teldabex_interrupted_title)
        setTextRes(R.id.teldabexNoticeDescription, R.string.teldabex_interrupted_description)
        setTextRes(R.id.teldabexNoticePrimaryButton, R.string.teldabex_close)
        hideView(R.id.teldabexNoticeSecondaryButton)
        view.findViewById<View>(R.id.teldabexNoticePrimaryButton).setOnClick {
            stepViewModel.cancel.setValueSafely(TeldabexError.CANCELED)
        }
    }
}
