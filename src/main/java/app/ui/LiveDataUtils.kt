/*
 * Sets LiveData values from any thread: directly on the main thread, through postValue elsewhere.
 */
package app.ui

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teldabex.sdk.ui.base.SingleLiveEvent

internal fun LiveData<Unit>.setUnitValue() = setValueSafely(Unit)

internal infix fun <T> LiveData<T>.setValueSafely(value: T) {
    // An equal value is skipped, e.g. setting false over false does nothing, except on a
    // SingleLiveEvent, which is always set.
    if (this is SingleLiveEvent<*> || this.value != value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            when (this) {
                is MutableLiveData<T> -> this.value = value
                is PostableLiveData<T> -> this.value = value
            }
        } else {
            when (this) {
                is MutableLiveData<T> -> postValue(value)
                is PostableLiveData<T> -> postValue(value)
            }
        }
    }
}
