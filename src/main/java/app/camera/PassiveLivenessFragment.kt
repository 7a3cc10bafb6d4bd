/*
 * Runs the passive liveness capture screen. On attach, the configured loading screen goes into the
 * loading container. The capture button stays disabled until three seconds after the view resumes.
 * A tap shows loading and starts a three-picture capture that reports back to the capture view
 * model. When that view model signals completion, the shared step view model is asked to advance
 * from TAKE_FACE.
 */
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
import com.otaliastudios.cameraview.CameraView
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PassiveLivenessFragment :
    BaseFragment(R.layout.teldabex_fragment_liveness_passive) {

    private val captureViewModel by viewModel<PassiveLivenessViewModel>()
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the step change reaches the flow
     * outside this fragment.
     */
    private val stepViewModel by sharedViewModel<StepViewModel>()
    private val config: TeldabexConfig = Teldabex.config

    override fun onAttach(context: Context) {
        super.onAttach(context)
        replaceChildFragment(config.loadingScreenProvider.get(), R.id.loadingContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Completion is observed from onCreate, before any view exists.
        observeUnit(captureViewModel.completed) {
            stepViewModel.advanceFrom(Step.TAKE_FACE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disableView(R.id.captureButton)
        observe(captureViewModel.loading, ::showLoading)

        // The selfie frame overlay is shown unless the config sets removeSelfieFrame.
        view.findViewById<View>(R.id.cameraOverlay)?.isVisible = !config.removeSelfieFrame

        view.findViewById<CameraView>(R.id.cameraView)?.apply {
            // Tying the camera to the view lifecycle opens and closes it together with the view.
            setLifecycleOwner(viewLifecycleOwner)
            view.findViewById<View>(R.id.captureButton)?.setOnClick {
                // Loading is shown at once on tap; after that, the view model's loading state
                // drives it.
                showLoading(true)
                PictureCapture(
                    camera = this@apply,
                    pictureCount = 3,
                    scope = viewLifecycleOwner.lifecycleScope,
                    options = CaptureOptions(),
                    callback = captureViewModel,
                ).capture()
            }
        }

        // Enable capturing three seconds after the view is resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            delay(3000)
            view.findViewById<View>(R.id.captureButton)?.isEnabled = true
        }
    }

    /**
     * With no view, the safe calls make this a no-op.
     */
    private fun showLoading(isLoading: Boolean) {
        view?.findViewById<View>(R.id.loadingContainer)?.isVisible = isLoading
    }

    companion object
}
