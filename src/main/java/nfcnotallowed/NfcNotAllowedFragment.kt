package nfcnotallowed

import android.os.Bundle
import android.view.View
import app.ui.BaseFragment
import app.ui.setValueSafely
import com.teldabex.sdk.R
import com.teldabex.sdk.TeldabexError
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shown when the chip must be read but the device has no NFC or it stays off; closing it ends the
 * identification with NFC_NOT_SUPPORTED.
 */
internal class NfcNotAllowedFragment : BaseFragment(R.layout.teldabex_fragment_notice) {
    private val stepViewModel: StepViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTextRes(R.id.teldabexNoticeTitle, R.string.teldabex_nfc_not_allowed_title)
        setTextRes(R.id.teldabexNoticeDescription, R.string.teldabex_nfc_not_allowed_description)
        setTextRes(R.id.teldabexNoticePrimaryButton, R.string.teldabex_close)
        hideView(R.id.teldabexNoticeSecondaryButton)
        view.findViewById<View>(R.id.teldabexNoticePrimaryButton).setOnClick {
            stepViewModel.cancel.setValueSafely(TeldabexError.NFC_NOT_SUPPORTED)
        }
    }
}
