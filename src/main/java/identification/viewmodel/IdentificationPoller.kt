/*
 * Fetches the identification for the current KYC ID over and over and passes the first final
 * status to the view model. Each failure logs an event and a message and posts a miscellaneous
 * rejection to completed.
 */
package identification.viewmodel

import identification.IdentificationStatus
import app.session2.SessionState
import app.ui.setValueSafely
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import com.teldabex.sdk.usecase.identification.RejectedStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class IdentificationPoller(private val viewModel: IdentificationViewModel) {

    // Polls every 3 seconds until a final status arrives; failures are reported and polling goes on.
    suspend fun CoroutineScope.poll() {
        while (isActive) {
            // The delay comes before each fetch, so the first request goes out three seconds after
            // polling starts.
            delay(3000)
            try {
                val identification = viewModel.identificationUseCase.api
                    .fetchIdentification(SessionState.kycId)
                when (val status = identification.status) {
                    is IdentificationStatus.Final -> {
                        viewModel.updateStatus(status)
                        // Returning stops polling; non-final statuses fall through and the loop
                        // repeats.
                        return
                    }
                    else -> {}
                }
            } catch (exception: Exception) {
                VerificationLogger.logEvent(VerificationEvent.IdentificationFailed)
                VerificationLogger.logMessage("Identification failed: ${exception.localizedMessage}")
                // The loop keeps going after this, so a later final status can still reach
                // updateStatus.
                viewModel.completed.setValueSafely(IdentificationStatus.Final.Rejected(RejectedStatus.MISCELLANEOUS))
            }
        }
    }
}
