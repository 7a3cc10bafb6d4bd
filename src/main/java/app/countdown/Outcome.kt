package app.countdown

/**
 * Represents the possible outcomes of the [CountdownFragment].
 */
sealed class Outcome {
    /**
     * Object showing that countdown finished.
     */
    object Finished : Outcome()
}
