/*
 * Base dialog fragment that supplies click wiring and a Koin container from KoinContextHolder, and
 * resets its view state when the view is destroyed.
 */
package app.ui

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import app.koin.KoinComponentHolder
import app.koin.KoinContextHolder
import com.teldabex.sdk.ui.base.ViewBinding
import org.koin.core.Koin

@Suppress("TooGenericExceptionCaught", "AbstractClassCanBeInterface")
abstract class BaseDialogFragment(@LayoutRes content: Int) :
    DialogFragment(content), KoinComponentHolder {
    private val cachedViews = mutableMapOf<Int, View?>()
    /**
     * The root is given as a lambda, so the fragment's current view is read each time it runs;
     * that view is null before creation and after destruction.
     */
    private val binding = ViewBinding {
        view
    }

    fun setOnClick(view: View, onClickAction: () -> Unit) {
        view.setOnClickListener { onClickAction() }
    }

    @JvmName("setOnClickOf")
    fun View.setOnClick(onClickAction: () -> Unit) = setOnClick(this, onClickAction)

    final override fun getKoin(): Koin = KoinContextHolder.get()

    override fun onDestroyView() {
        binding.clear()
        super.onDestroyView()
        clearCache()
    }

    open fun clearCache() = cachedViews.clear()
}
