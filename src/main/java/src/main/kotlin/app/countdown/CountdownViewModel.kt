package app.countdown

import app.ui.BaseViewModel
import app.ui.callOnce
import app.ui.data

/**
 * View model of [CountdownFragment]
 * This view model is responsible for the ticking of the timer and make it available to the UI
 */
internal class CountdownViewModel(
        internal val countDown: Countdown = Countdown()
) : BaseViewModel() {


    val time by data<String>()

    val completed by callOnce<Unit>()

    /**
     * Fires when the countdown runs out
     */
    val failed by callOnce<Outcome>()


    /**
     * Makes the timer task cancel on its next run, so it stops updating a cleared view model.
     */
    override fun onCleared() {
        countDown.running = false;
        super.onCleared()
    }
}
