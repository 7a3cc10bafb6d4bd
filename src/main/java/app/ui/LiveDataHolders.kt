package app.ui

import androidx.lifecycle.MutableLiveData
import com.teldabex.sdk.ui.base.SingleLiveEvent
import kotlin.reflect.KProperty

/**
 * A LiveData whose value is never null: it starts with a value and only takes non-null ones.
 */
open class NonNullLiveData<T : Any>(initial: T) : MutableLiveData<T>(initial) {
    override fun getValue(): T = super.getValue()!!
}

/**
 * LiveData that can be set from any thread; setValueSafely posts when off the main thread.
 */
typealias PostableLiveData<T> = MutableLiveData<T>

/**
 * Holds one LiveData of a view model: a property delegates to it with `by`, or reads `liveData`.
 */
open class LiveDataHolder<T>(open val liveData: MutableLiveData<T> = MutableLiveData()) {
    open operator fun getValue(thisRef: Any?, property: KProperty<*>): MutableLiveData<T> = liveData
}

class NonNullLiveDataHolder<T : Any>(override val liveData: NonNullLiveData<T>) : LiveDataHolder<T>(liveData) {
    override operator fun getValue(thisRef: Any?, property: KProperty<*>): NonNullLiveData<T> = liveData
}

/**
 * State that lasts: the holder keeps the latest value for every observer.
 */
object DataHolderFactory {
    fun <T> create(): LiveDataHolder<T> = LiveDataHolder()

    fun <T : Any> create(initial: T): NonNullLiveDataHolder<T> = NonNullLiveDataHolder(NonNullLiveData(initial))
}

/**
 * One-off events, such as a step completed: each value is handled once.
 */
object CompletedLiveDataFactory {
    fun <T> create(): LiveDataHolder<T> = LiveDataHolder(SingleLiveEvent())
}
