package app.countdown

/**
 * Helper class for managing and format the current timestamp of the countdown.
 */
class TimeFormatter {
    companion object

    /**
     * Formats the current timestamp to a string format.
     *
     * @param remaining Number of seconds remaining.
     */
    fun format(remaining: Int): String {
        // The task formats only non-negative values; 125 gives 2:05.
        val minutes = remaining / 60
        val seconds = remaining % 60
        return "%d:%02d".format(minutes, seconds)
    }
}
