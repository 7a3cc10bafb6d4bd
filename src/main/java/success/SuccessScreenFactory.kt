/*
 * Creates a new SuccessFragment on every call and gives it the callback before returning it.
 */
package success

import androidx.fragment.app.Fragment
import com.teldabex.sdk.screen.SuccessScreenCallback
import com.teldabex.sdk.screen.SuccessScreenProvider

internal object SuccessScreenFactory : SuccessScreenProvider {
    override fun get(callback: SuccessScreenCallback): Fragment = SuccessFragment().apply {
        this.callback = callback
    }
}
