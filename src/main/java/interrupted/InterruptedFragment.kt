package interrupted

import app.ui.ClosingNoticeFragment
import com.teldabex.sdk.R
import com.teldabex.sdk.TeldabexError

/**
 * Shown when the flow cannot go on, such as when the screen recording is missing; closing it
 * cancels the identification.
 */
internal class InterruptedFragment : ClosingNoticeFragment(
    R.string.teldabex_interrupted_title,
    R.string.teldabex_interrupted_description,
    TeldabexError.CANCELED,
)
