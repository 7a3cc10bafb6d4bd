package initialize

import android.os.Bundle
import android.view.View
import app.ui.BaseFragment
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shown while the flow starts: reports INITIALIZE, so the flow moves to the first planned step. With
 * no plan the flow is ending with an error, and there is nothing to move to.
 */
internal class InitializeFragment : BaseFragment(R.layout.teldabex_fragment_loading) {
    private val stepViewModel: StepViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (stepViewModel.stepHistory.steps.isNotEmpty()) {
            stepViewModel.advanceFrom(Step.INITIALIZE)
        }
    }
}
