package flow

/**
 * The host of the error panel: screens hand their errors to it.
 */
interface ErrorDisplay {
    fun showError(error: ErrorConfig)
}
