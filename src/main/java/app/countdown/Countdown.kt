package app.countdown

/**
 * Helper class for managing the countdown status.
 *
 * @property formatter Specific TimeFormatter that should be used.
 * @property running Does current instance should run at this moment.
 */
internal class Countdown(
    val formatter: TimeFormatter = TimeFormatter(),
) {
    /**
     * Cleared by the view model; the task only sees this on its next run.
     */
    var running = true
}
