/*
 * Runs the MRZ auto-capture screen. The camera preview reports MRZ data, which SubmitMrzCoroutine
 * processes inside the screen's view model. That view model's success signal advances the shared
 * step flow, and its error signal reports a scan failure. The observers are set in onCreate,
 * before any view exists, and the detection listener is attached later in onViewCreated.
 */
package app.ui.mrzresult

import android.os.Bundle
import android.view.View
import androidx.camera.view.PreviewView
import app.personal.onMRZDetectedListener
import app.ui.BaseFragment
import app.ui.setUnitValue
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step
import flow.HostEvent
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class MrzScanFragment : BaseFragment(R.layout.teldabex_fragment_mrz_scanner) {

    /**
     * Holds looked-up views and is emptied through clearCache every time the view is destroyed.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private val scanViewModel: SubmitMrzViewModel by viewModel()
    private val stepViewModel: StepViewModel by sharedViewModel()

    override fun clearCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page event is logged only on a fresh creation, not when the fragment is restored
        // from saved state.
        if (savedInstanceState == null) {
            VerificationLogger.logEvent(VerificationEvent.MrzAutoCapturePage)
        }

        scanViewModel.success.observe {
            stepViewModel.advanceFrom(Step.SCAN_MRZ)
        }
        scanViewModel.error.observe {
            stepViewModel.handleFailure(HostEvent.MrzScanFailed)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cameraView = requireView().findViewById<PreviewView>(R.id.cameraView)
        // If the layout has no cameraView, no listener is attached and nothing is ever scanned or
        // submitted.
        cameraView?.let {
            val owner = requireActivity()
            it.onMRZDetectedListener(owner, { data ->
                scanViewModel.launch { SubmitMrzCoroutine(scanViewModel,data).run() }
            }, {
                VerificationLogger.logMessage("mrz scan failed")
                VerificationLogger.logError(it, null)
                VerificationLogger.logEvent(VerificationEvent.MrzAutoCaptureFailPage)
                scanViewModel.error.setUnitValue()
            })
        }
    }

    companion object
}
