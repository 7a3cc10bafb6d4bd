/*
 * Six singleton error kinds, each pairing a title and a subtitle string resource for the error
 * panel. As objects, each kind has exactly one instance, so callers can compare kinds by identity.
 */
package app.errortypes

import app.error.ErrorType
import com.teldabex.sdk.R

/**
 * The errors that BaseViewModel maps failed requests to.
 */
object NoNetworkErrorType : ErrorType {
    /**
     * Both types are inferred from the generated R constants, which keeps them the Int string
     * resource ids that ErrorType requires.
     */
    override val titleRes = R.string.teldabex_error_no_network_title
    override val subtitleRes = R.string.teldabex_error_no_network_subtitle
}

object NotAuthorizedErrorType : ErrorType {
    override val titleRes = R.string.teldabex_error_not_authorized_title
    override val subtitleRes = R.string.teldabex_error_not_authorized_subtitle
}

object BadRequestErrorType : ErrorType {
    override val titleRes = R.string.teldabex_error_bad_request_title
    override val subtitleRes = R.string.teldabex_error_bad_request_subtitle
}

object ServerErrorType : ErrorType {
    override val titleRes = R.string.teldabex_error_server_title
    override val subtitleRes = R.string.teldabex_error_server_subtitle
}

object TimeoutErrorType : ErrorType {
    override val titleRes = R.string.teldabex_error_timeout_title
    override val subtitleRes = R.string.teldabex_error_timeout_subtitle
}

object UnknownErrorType : ErrorType {
    override val titleRes = R.string.teldabex_error_unknown_title
    override val subtitleRes = R.string.teldabex_error_unknown_subtitle
}
