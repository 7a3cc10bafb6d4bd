/*
 * Base fragment offering lifecycle-bound LiveData observation, view helpers that act on a view
 * found by id, child fragment replacement, error forwarding to the host activity, and a Koin
 * container from KoinContextHolder. Each id-based helper goes through a ViewBinding over the
 * fragment's view and does nothing when the view is not found. onDestroyView clears that binding,
 * then runs the platform teardown, then the overridable clearCache.
 */
package app.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.koin.KoinComponentHolder
import app.koin.KoinContextHolder
import com.teldabex.sdk.ui.base.ViewBinding
import flow.ErrorConfig
import flow.ErrorDisplay
import org.koin.core.Koin

@Suppress("TooGenericExceptionCaught", "AbstractClassCanBeInterface")
abstract class BaseFragment(@LayoutRes content: Int) : Fragment(content), KoinComponentHolder {
    private val cachedViews = mutableMapOf<Int, View?>()
    private val binding = ViewBinding { view }

    /**
     * Finds views of the fragment's view, caching each by id.
     */
    val viewFinder: ViewBinding
        get() = binding

    /**
     * Bound to the fragment itself, not its view, so the observer lives until the fragment is
     * destroyed.
     */
    infix fun <T : Any> LiveData<out T?>.observe(observationAction: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (this as LiveData<T?>).observe(this@BaseFragment) {
            it?.let(observationAction)
        }
    }

    /**
     * Binds to viewLifecycleOwner, so observers stop with the view rather than the fragment; call
     * it only while the view exists, as that owner is unavailable otherwise.
     */
    infix fun <T : Any> LiveData<out T?>.observeViewLifecycle(observationAction: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (this as LiveData<T?>).observe(viewLifecycleOwner) {
            it?.let(observationAction)
        }
    }

    infix fun LiveData<Unit>.observeUnit(observationAction: () -> Unit) {
        observe(this@BaseFragment) { observationAction() }
    }

    @JvmName("observeData")
    fun <T : Any> observe(liveData: LiveData<out T?>, observationAction: (T) -> Unit) = liveData.observe(observationAction)

    @JvmName("observeViewLifecycleData")
    fun <T : Any> observeViewLifecycle(liveData: LiveData<out T?>, observationAction: (T) -> Unit) =
        liveData.observeViewLifecycle(observationAction)

    @JvmName("observeUnitData")
    fun observeUnit(liveData: LiveData<Unit>, observationAction: () -> Unit) = liveData.observeUnit(observationAction)

    @JvmName("setOnClickOf")
    fun View.setOnClick(onClickAction: () -> Unit) = setOnClick(this, onClickAction)

    /**
     * findView returns a nullable view, so this resolves to the View? overload below; a missing id
     * leaves no listener attached.
     */
    fun setOnClick(@IdRes id: Int, onClickAction: () -> Unit) = setOnClick(binding.findView<View>(id), onClickAction)

    fun View.setVisible() {
        isVisible = true
    }

    open fun handleIntent(intent: Intent) {}

    fun setTextValue(id: Int, text: String) {
        binding.findView<TextView>(id)?.text = text
    }

    fun setTextRes(@IdRes id: Int, @StringRes textRes: Int) {
        binding.findView<TextView>(id)?.setText(textRes)
    }

    fun setOnClick(view: View?, onClickAction: () -> Unit) {
        view?.setOnClickListener { onClickAction() }
    }

    fun showView(@IdRes id: Int) {
        binding.findView<View>(id)?.isVisible = true
    }

    fun hideView(@IdRes id: Int) {
        // isGone sets GONE, so the view also stops taking layout space.
        binding.findView<View>(id)?.isGone = true
    }

    fun disableView(@IdRes id: Int) {
        binding.findView<View>(id)?.isEnabled = false
    }

    fun setImageRes(@IdRes id: Int, @DrawableRes imageRes: Int) {
        binding.findView<ImageView>(id)?.setImageResource(imageRes)
    }

    /**
     * Only reaches an activity that implements ErrorDisplay; otherwise the error is silently
     * dropped.
     */
    fun showError(errorMessage: ErrorConfig) {
        (activity as? ErrorDisplay)?.showError(errorMessage)
    }

    fun replaceChildFragment(fragment: Fragment, container: Int) {
        // commit() schedules the replacement rather than running it at once, so the child is not
        // attached when this returns.
        childFragmentManager.beginTransaction()
            .replace(container, fragment)
            .commit()
    }

    final override fun getKoin(): Koin = KoinContextHolder.get()

    override fun onDestroyView() {
        binding.clear()
        super.onDestroyView()
        clearCache()
    }

    open fun clearCache() = cachedViews.clear()
}
