/*
 * Holds the identification screen's state: the waiting progress, the final outcome and the
 * rejection reason, each exposed through delegated live data. A final status from the poller is
 * stored in the shared result parameters, stops the countdown timer and is then published to
 * observers.
 */
package identification.viewmodel

import android.os.CountDownTimer
import app.identification.result.IdentificationResultParameters
import identification.IdentificationStatus
import app.identification.usecase.IdentificationUseCase
import app.session2.SessionState
import app.session2.VerificationFlow
import app.ui.BaseViewModel
import app.ui.CompletedLiveDataFactory
import app.ui.LiveDataHolder
import app.ui.setValueSafely
import app.verification.VerificationLogger

internal class IdentificationViewModel(
    private val session: SessionState,
    val identificationUseCase: IdentificationUseCase,
    private val identificationResultParameters: IdentificationResultParameters,
    val completeSessionUseCase: VerificationFlow
) : BaseViewModel() {

    /**
     * Set from outside; it is cancelled both when a final status arrives and when the view model
     * is cleared.
     */
    var timer: CountDownTimer? = null

    val progress by LiveDataHolder<WaitingProgress>()

    val completed by CompletedLiveDataFactory.create<IdentificationStatus.Final>()

    val rejectionReason by CompletedLiveDataFactory.create<IdentificationStatus.Final>()

    override fun onCleared() {
        super.onCleared()
        // Cancels any running countdown so it cannot fire after the view model is gone.
        timer?.cancel()
    }

    fun updateStatus(status: IdentificationStatus.Final) {
        VerificationLogger.logMessage("Identification status: $status")
        // Locks on the shared result parameters while writing, and the status is stored before
        // observers are notified.
        synchronized(identificationResultParameters) { identificationResultParameters.result = status }
        timer?.cancel()
        // The received status is kept as the rejection reason and reported as the completion.
        rejectionReason.setValueSafely(status)
        completed.setValueSafely(status)
    }

    companion object
}
