/*
 * Terms screen that shows certificate images with accept and decline buttons wired to
 * TermsViewModel. In onCreate the view model's two outcome signals are mapped onto the shared
 * StepViewModel: success advances from Step.TERMS, and failure is handled with
 * HostEvent.FlowReset. The TermsShown event is logged only when the view is first created.
 */
package app.terms

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui.BaseFragment
import app.verification.VerificationEvent
import app.verification.VerificationLogger

import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step

import flow.HostEvent
import flow.StepViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("unused")
class TermsFragment : BaseFragment(R.layout.teldabex_fragment_terms) {

    /**
     * Activity-scoped through Koin, so step navigation goes to the instance shared across the
     * flow's fragments.
     */
    private val stepViewModel by sharedViewModel<StepViewModel>()

    private val viewModel by viewModel<TermsViewModel>()

    /**
     * Created once per fragment, so a recreated view gets the same adapter again.
     */
    private val adapter = CertificateAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.success.observeUnit {
            stepViewModel.advanceFrom(Step.TERMS)
        }
        viewModel.failed.observeUnit {
            stepViewModel.handleFailure(HostEvent.FlowReset)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.certificatesRecycler)?.adapter = adapter
        requireView().findViewById<View>(R.id.acceptButton)?.setOnClick(viewModel::onTermsAccepted)
        requireView().findViewById<View>(R.id.declineButton)?.setOnClick(viewModel::onTermsDenied)
        // Restored state is non-null after recreation, which keeps TermsShown from being logged a
        // second time.
        if (savedInstanceState == null) {
            VerificationLogger.logEvent(VerificationEvent.TermsShown)
        }
    }
}
