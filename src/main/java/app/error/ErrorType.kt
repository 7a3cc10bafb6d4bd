package app.error

/**
 * An error the error panel can show: the string resources of its title and subtitle.
 */
interface ErrorType {
    val titleRes: Int
    val subtitleRes: Int
}
