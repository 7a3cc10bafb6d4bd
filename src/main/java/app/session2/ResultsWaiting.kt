/*
 * Holds two boolean flags, enabled and autoCompleteSkip; NONE sets both to false.
 */
package app.session2

data class ResultsWaiting(val enabled: Boolean, val autoCompleteSkip: Boolean) {
    companion object {
        val NONE = ResultsWaiting(enabled = false, autoCompleteSkip = false)
    }
}
