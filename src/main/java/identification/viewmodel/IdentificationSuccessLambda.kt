/*
 * Invoking it logs VerificationEvent.IdentificationSuccess through VerificationLogger. It returns
 * nothing and posts no state.
 */
package identification.viewmodel

import app.verification.VerificationEvent
import app.verification.VerificationLogger

/**
 * Records an accepted identification.
 */
internal class IdentificationSuccessLambda(private val viewModel: IdentificationViewModel) {
    suspend operator fun invoke() {
        VerificationLogger.logEvent(VerificationEvent.IdentificationSuccess)
    }
}
