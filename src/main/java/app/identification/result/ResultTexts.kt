package app.identification.result

import com.teldabex.sdk.R

/**
 * The label of the result screen's main button: try again when a new attempt can help, else close.
 */
internal object ResultTexts {
    fun buttonText(tryAgain: Boolean): Int = if (tryAgain) R.string.teldabex_try_again else R.string.teldabex_close
}
