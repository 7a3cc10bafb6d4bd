package app.identification.result

import kotlinx.coroutines.delay
import androidx.lifecycle.LiveData
import app.ui.BaseViewModel
import app.ui.CompletedLiveDataFactory
import app.ui.DataHolderFactory
import app.ui.setValueSafely
import com.teldabex.sdk.usecase.identification.RejectedStatus

internal class StatusViewModel : BaseViewModel() {
    private val stateDelegate = DataHolderFactory.create<State>()
    val state: LiveData<State> by stateDelegate

    private val eventDelegate = CompletedLiveDataFactory.create<Event>()
    val event: LiveData<Event> by eventDelegate

    /**
     * Maps each state to exactly one event: Success gives Close, as the countdown does, Failure
     * gives Retry carrying the rejection's tryAgain flag. The state LiveData is not set here.
     */
    fun handleState(state: State) {
        when (state) {
            is State.Success -> Event.Close
            is State.Failure -> Event.Retry(state.rejectedStatus.tryAgain)
        }.also { event.setValueSafely(it) }
    }

    /**
     * Counts down the success screen, then closes it.
     */
    fun start() = launch {
        for (seconds in SUCCESS_SECONDS downTo 1) {
            state.setValueSafely(State.Success(seconds))
            delay(1000)
        }
        event.setValueSafely(Event.Close)
    }

    /**
     * Success carries seconds, which handleState ignores.
     */
    sealed class State {
        data class Success(val seconds: Int) : State()
        data class Failure(val rejectedStatus: RejectedStatus) : State()
    }

    sealed class Event {
        object Hide : Event()
        object Close : Event()
        data class Retry(val tryAgain: Boolean) : Event()
    }

    companion object {
        private const val SUCCESS_SECONDS = 5
    }
}
