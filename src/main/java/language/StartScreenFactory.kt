/*
 * Supplies the start screen by building a StartFragment for the given callback.
 */
package language

import androidx.fragment.app.Fragment
import com.teldabex.sdk.screen.StartScreenCallback
import com.teldabex.sdk.screen.StartScreenProvider

object StartScreenFactory : StartScreenProvider {
    override fun get(callback: StartScreenCallback): Fragment {
        return StartFragment.getInstance(callback)
    }


}
