/*
 * Base activity with shared helpers: LiveData observation tied to the activity's lifecycle, click
 * wiring, visibility toggling by id, and a Koin container from KoinContextHolder. Views are looked
 * up through a ViewBinding rooted at the content view, and that binding is cleared in onDestroy.
 */
package app.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import app.koin.KoinComponentHolder
import app.koin.KoinContextHolder
import com.teldabex.sdk.ui.base.ViewBinding
import org.koin.core.Koin

@Suppress("TooGenericExceptionCaught", "SwallowedException")
abstract class BaseActivity : AppCompatActivity(), KoinComponentHolder {
    private val binding = ViewBinding {
        findViewById<View>(android.R.id.content)
    }

    /**
     * Finds views under the content root, caching each by id.
     */
    val viewFinder: ViewBinding
        get() = binding

    /**
     * Casts to LiveData<T?> so a source declared with any subtype can be observed; null values are
     * dropped, so the action only sees non-null T.
     */
    fun <T : Any> LiveData<out T?>.observe(observationAction: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (this as LiveData<T?>).observe(this@BaseActivity) {
            it?.let(observationAction)
        }
    }

    fun LiveData<Unit>.observeUnit(observationAction: () -> Unit) {
        observe(this@BaseActivity) { observationAction() }
    }

    /**
     * The JvmName stops this from clashing on the JVM with the extension observe, which compiles
     * to the same parameter list.
     */
    @JvmName("observeData")
    fun <T : Any> observe(liveData: LiveData<out T?>, observationAction: (T) -> Unit) = liveData.observe(observationAction)

    @JvmName("observeUnitData")
    fun observeUnit(liveData: LiveData<Unit>, observationAction: () -> Unit) = liveData.observeUnit(observationAction)

    @JvmName("setOnClickOf")
    fun View.setOnClick(onClickAction: () -> Unit) = setOnClick(this, onClickAction)


    fun setOnClick(view: View, onClickAction: () -> Unit) {
        view.setOnClickListener { onClickAction() }
    }

    final override fun getKoin(): Koin = KoinContextHolder.get()

    final override fun onDestroy() {
        binding.clear()
        super.onDestroy()
    }

    fun setViewVisible(id: Int, visible: Boolean) {
        binding.findView<View>(id)?.isVisible = visible
    }
}
