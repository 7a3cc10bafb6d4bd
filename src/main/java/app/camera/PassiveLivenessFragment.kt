package app.camera

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.BaseFragment
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexConfig
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step
import flow.StepViewModel
import kotlinx.android.synthetic.main.ondato_fragment_liveness_passive.*
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PassiveLivenessFragment :
    BaseFragment(R.layout.teldabex_fragment_liveness_passive) {

    private val captureViewModel by viewModel<LivenessViewModel>()
    private val passiveViewModel by sharedViewModel<StepViewModel>()
    private val config: TeldabexConfig = Teldabex.config
    private val captureCoordinator: CaptureCoordinator = CaptureCoordinator()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        replaceChildFragment(config.loadingScreenProvider.get(), R.id.loadingContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed once per fragment rather than per view, so recreating the view never advances
        // twice.
        observeUnit(captureViewModel.completed) {
            passiveViewModel.advanceFrom(Step.TAKE_FACE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays disabled until the delayed enable below.
        disableView(R.id.captureButton)
        observeValue(captureViewModel.loading, ::showLoading)

        cameraOverlay?.isVisible = !config.removeSelfieFrame

        cameraView?.apply {
            // Binds the camera to the view, not the fragment.
            setLifecycleOwner(viewLifecycleOwner)
            captureButton?.setOnClick {
                // Shown at once on tap, before any capture result, so the loading observer decides
                // when it hides.
                showLoading(true)
                captureCoordinator.capturePicture(
                    scope = viewLifecycleOwner.lifecycleScope,
                    cameraView = this@apply,
                    captureListener = captureViewModel,
                )
            }
        }

        // Enable capturing three seconds after the view is resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // The coroutine is tied to the view lifecycle, so a recreated view waits again. If the
            // view pauses, the button stays disabled until it resumes.
            delay(3000)
            captureButton?.isEnabled = true
        }
    }

    private fun showLoading(isLoading: Boolean) {
        loadingContainer?.isVisible = isLoading
    }

    companion object
}
