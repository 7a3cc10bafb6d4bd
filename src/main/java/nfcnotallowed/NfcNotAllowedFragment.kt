package nfcnotallowed

import app.ui.ClosingNoticeFragment
import com.teldabex.sdk.R
import com.teldabex.sdk.TeldabexError

/**
 * Shown when the chip must be read but the device has no NFC or it stays off; closing it ends the
 * identification with NFC_NOT_SUPPORTED.
 */
internal class NfcNotAllowedFragment : ClosingNoticeFragment(
    R.string.teldabex_nfc_not_allowed_title,
    R.string.teldabex_nfc_not_allowed_description,
    TeldabexError.NFC_NOT_SUPPORTED,
)
