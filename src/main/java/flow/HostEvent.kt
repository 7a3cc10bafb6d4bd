package flow

import app.countdown.Outcome
import app.liveness.LivenessState
import app.ui.compare.ComparisonRule

/**
 * Events reported to the host; the data classes carry failure detail, while the objects carry
 * none.
 */
sealed class HostEvent {
    data class IdentificationFailure(val tryAgain: Boolean) : HostEvent()
    data class WaitingFailure(val error: Outcome) : HostEvent()
    data class LiveCheckFailure(val error: LivenessState) : HostEvent()
    data class VerificationFailure(val errors: List<ComparisonRule>) : HostEvent()
    data class RecordUploadFailure(val cause: Throwable) : HostEvent()

    object CancelledFailure : HostEvent()
    object StepEvents : HostEvent()
    object ServerFailure : HostEvent()
    object NetworkFailure : HostEvent()
    object DeviceFailure : HostEvent()
    object UnknownFailure : HostEvent()
    object NfcScanAction : HostEvent()
}
