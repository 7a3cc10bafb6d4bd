/*
 * Shows the success layout and calls the callback's onCompleted when the close button is tapped.
 * viewCache is emptied whenever the view is destroyed or clearCache is called.
 */
package success

import android.os.Bundle
import android.view.View
import app.ui.BaseFragment
import com.teldabex.sdk.R
import com.teldabex.sdk.screen.SuccessScreenCallback

class SuccessFragment :
    BaseFragment(R.layout.teldabex_fragment_success) {

    companion object

    /**
     * SuccessScreenFactory sets this; while it is null, a tap on close does nothing.
     */
    var callback: SuccessScreenCallback? = null

    // Cache of views looked up by id
    val viewCache = LinkedHashMap<Int, View>()

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // If the layout has no close button, no click handler is set.
        requireView().findViewById<View?>(R.id.teldabexCloseButton)?.let { v ->
            v.setOnClick {
                callback?.onCompleted()
            }
        }
    }

    override fun clearCache() {
        viewCache.clear()
    }
}
