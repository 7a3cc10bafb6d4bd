/*
 * Shows the NFC scan instructions, with a passport or ID-card picture chosen from the shared
 * session. The start button checks the device's NFC adapter. When NFC is on, it moves the shared
 * step view model past this step. When NFC is off or missing, it opens a dialog that either goes
 * to the system NFC settings or reports the refusal to the view model as a failure.
 */
package ui.nfc

import android.content.Context
import android.content.Intent
import android.nfc.NfcManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import app.session2.SessionState
import app.ui.BaseFragment
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step
import flow.HostEvent
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class NfcScanInstructionsFragment : BaseFragment(R.layout.teldabex_fragment_nfc_scan_instructions) {
    /**
     * Resolved from Koin on first access, which happens in onViewCreated.
     */
    private val session: SessionState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SessionState>()
    }

    /**
     * Scoped to the host activity, so step changes and failures go to the same flow the other
     * steps use.
     */
    private val viewModel: StepViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null only on a fresh creation, so a recreated fragment does not log the
        // page view a second time.
        if (savedInstanceState == null) {
            VerificationLogger.logEvent(VerificationEvent.NfcInstructionPage)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageResId = if (session.isPassport) {
            R.drawable.teldabex_nfc_instructions_passport
        } else {
            R.drawable.teldabex_nfc_instructions_id_card
        }
        setImageRes(R.id.successImage, imageResId)
        val startButton = view.findViewById<AppCompatButton>(R.id.teldabexNfcScanInstructionsStart)
        startButton.setOnClickListener {
            val nfcAdapter = (requireContext().getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter
            // A device without NFC hardware has no default adapter, so null is handled the same
            // way as NFC being switched off.
            if (nfcAdapter != null && nfcAdapter.isEnabled) {
                viewModel.advanceFrom(Step.CAPTURE_DOCUMENT_NFC_INSTRUCTIONS)
            } else {
                showNfcOffDialog()
            }
        }
    }

    private fun showNfcOffDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.teldabex_nfc_off_dialog_title))
        builder.setMessage(getString(R.string.teldabex_nfc_off_dialog_description))
        builder.setPositiveButton(getString(R.string.teldabex_nfc_off_dialog_settings_button)) { dialog, _ ->
            val intent = Intent(Settings.ACTION_NFC_SETTINGS)
            dialog.dismiss()
            startActivity(intent)
        }
        // Cancel reports the refusal to the view model as a failure and does not advance the step.
        builder.setNegativeButton(getString(R.string.teldabex_nfc_off_dialog_cancel_button)) { dialog, _ ->
            viewModel.handleFailure(HostEvent.NfcSettingsDeclined)
        }
        builder.show()
    }

    companion object
}
