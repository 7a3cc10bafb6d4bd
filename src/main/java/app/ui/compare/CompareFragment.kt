/*
 * Runs the compare step while showing a loading screen, which is placed in loadingContainer as
 * soon as the fragment is attached. On first creation it starts runCompare. It then forwards the
 * view model's results to the shared StepViewModel: success advances from Step.COMPARE, and
 * failures go to handleFailure. fragmentStates is emptied both by clearCache and whenever the view
 * is destroyed.
 */
package app.ui.compare

import android.content.Context
import android.os.Bundle
import app.ui.BaseFragment
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CompareFragment : BaseFragment(R.layout.teldabex_fragment_compare) {

    private val config = Teldabex.config

    private val compareViewModel by viewModel<CompareViewModel>()
    private val stepViewModel by sharedViewModel<StepViewModel>()

    override fun clearCache() {
        fragmentStates.clear()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        replaceChildFragment(
            fragment = config.loadingScreenProvider.get(),
            container = R.id.loadingContainer
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped when savedInstanceState is present, so a recreated fragment does not start the
        // upload and session completion a second time.
        if (savedInstanceState == null) compareViewModel.launch {
            runCompare(config, compareViewModel)
        }

        observeUnit(compareViewModel.success) { stepViewModel.advanceFrom(Step.COMPARE) }
        compareViewModel.failed observe stepViewModel::handleFailure
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentStates.clear()
    }

    private val fragmentStates: MutableMap<Any, Any> = mutableMapOf()

    companion object
}
