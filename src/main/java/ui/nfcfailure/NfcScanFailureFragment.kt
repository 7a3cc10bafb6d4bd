/*
 * Shows the screen after an NFC scan fails and routes its buttons into the step flow. Retry
 * advances from the NFC failure step, the alternative button reports a continue event, and help
 * opens a passport scan help dialog. The view model lives in the activity's store, not this
 * fragment's. The alternative button appears only when NFC scanning is configured as optional.
 */
package ui.nfcfailure

import org.koin.core.annotation.KoinInternalApi
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import app.session2.SessionState
import app.ui.BaseFragment
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexConfig
import com.teldabex.sdk.R
import com.teldabex.sdk.enums.NFCScan
import com.teldabex.sdk.ui.main.Step
import flow.HostEvent
import flow.StepViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import passport.scanhelp.NoOpUnitAction
import passport.scanhelp.PassportScanHelpDialog

@OptIn(KoinInternalApi::class)
internal class NfcScanFailureFragment : BaseFragment(R.layout.teldabex_fragment_nfc_scan_failure) {

    private val koinScope = getKoinScope()

    /**
     * Because it uses the activity's store with the default key, repeated lookups within one
     * activity return the same StepViewModel, built through this fragment's Koin scope.
     */
    private val viewModel by createViewModelLazy(
        StepViewModel::class,
        { requireActivity().viewModelStore },
        { getViewModelFactory(requireActivity(), StepViewModel::class, null, null, null, koinScope) },
    )

    private val config: TeldabexConfig = Teldabex.config

    private val session by lazy { getKoin().get<SessionState>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null only on first creation, so the page event is not logged again after
        // recreation.
        if (savedInstanceState == null) {
            VerificationLogger.logEvent(VerificationEvent.NfcScanFailPage)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearCache() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<View?>(R.id.teldabexNfcScanFailureTryAgain)?.setOnClick {
            viewModel.advanceFrom(Step.FAILURE_NFC)
        }

        // When NFC is not optional, the button is hidden rather than disabled, and its click
        // handler is still attached below.
        val isTryAlternativeVisible = config.nfcScan == NFCScan.Optional
        requireView().findViewById<View?>(R.id.teldabexNfcScanFailureTryAlternative)?.let { tryAlternative ->
            tryAlternative.isVisible = isTryAlternativeVisible
        }
        requireView().findViewById<View?>(R.id.teldabexNfcScanFailureTryAlternative)?.setOnClick {
            viewModel.handleFailure(HostEvent.NfcFailureContinue)
        }
        // Help is shown only for passport sessions, and session is resolved from Koin on its first
        // access here.
        requireView().findViewById<View?>(R.id.teldabex_show_help_button)?.isVisible =
            session.isPassport
        requireView().findViewById<View?>(R.id.teldabex_show_help_button)?.setOnClick {
            PassportScanHelpDialog().apply {
                onDestroyCallback = NoOpUnitAction
            }.show(parentFragmentManager, null)
        }
    }

    companion object
}
