package app.countdown

import app.ui.BaseViewModel
import app.ui.CompletedLiveDataFactory
import app.ui.DataHolderFactory

/**
 * View model of [CountdownFragment]
 * This view model is responsible for the ticking of the timer and make it available to the UI
 */
internal class CountdownViewModel(
        internal val countDown: Countdown = Countdown()
) : BaseViewModel() {


    val time by DataHolderFactory.create<String>()

    val completed by CompletedLiveDataFactory.create<Unit>()

    /**
     * Fires when the countdown runs out
     */
    val failed by CompletedLiveDataFactory.create<Outcome>()


    /**
     * Makes the timer task cancel on its next run, so it stops updating a cleared view model.
     */
    override fun onCleared() {
        countDown.running = false;
        super.onCleared()
    }
}
