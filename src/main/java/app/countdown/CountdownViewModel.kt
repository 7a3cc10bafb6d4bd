package app.countdown

import app.ui.BaseViewModel
import app.ui.CompletedLiveDataFactory
import app.ui.DataHolderFactory
import java.util.Timer

/**
 * View model of [CountdownFragment]
 * This view model is responsible for the ticking of the timer and make it available to the UI
 */
internal class CountdownViewModel(
        internal val countDown: Countdown = Countdown()
) : BaseViewModel() {

    /**
     * The timer that runs the countdown's task; cancelled with the view model, which ends its thread.
     */
    internal var timer: Timer? = null

    val time by DataHolderFactory.create<String>()

    val completed by CompletedLiveDataFactory.create<Unit>()

    /**
     * Fires when the countdown runs out
     */
    val failed by CompletedLiveDataFactory.create<Outcome>()


    /**
     * Makes the timer task cancel on its next run, so it stops updating a cleared view model, and
     * ends the timer's thread.
     */
    override fun onCleared() {
        countDown.running = false;
        timer?.cancel()
        super.onCleared()
    }
}
