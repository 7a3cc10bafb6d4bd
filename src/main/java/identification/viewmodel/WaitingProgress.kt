package identification.viewmodel

/**
 * The waiting page's progress: the percentage shown and the step that picks the message.
 */
data class WaitingProgress(val percentage: Int, val step: Int)
