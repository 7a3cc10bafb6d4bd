package app.countdown

import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * Timer task that advances the countdown by one step on each run.
 *
 * @param remaining Seconds left, decremented on each run.
 * @param onTick Receives the formatted remaining time.
 * @param countdown Countdown that owns this task.
 * @param onFinished Callback when the countdown is completed.
 */
internal class CountdownTask(
    private val remaining: Ref.IntRef,
    private val onTick: (msg: String) -> Unit,
    private val countdown: Countdown,
    private val onFinished: () -> Unit,
) : TimerTask() {
    /**
     * With a start of 10, runs show 0:10 down to 0:00, then the twelfth run, at -1, calls
     * onFinished and cancels.
     */
    override fun run() {
        if (remaining.element >= 0) {
            onTick(countdown.formatter.format(remaining.element))
        } else {
            onFinished()
        }

        // Stop once the time is out or the countdown is no longer running
        if (remaining.element < 0 || !countdown.running) {
            // A run that finds running false has already delivered its tick before cancelling.
            cancel()
        }

        remaining.element--
    }
}
