/*
 * Defines the closed set of failure and reset events the flow reports to its host. Five variants
 * carry data: a restart flag, a countdown outcome, a liveness state, the failed comparison rules
 * or the upload exception. The other twelve are singletons with nothing to carry. Because the
 * class is sealed, a when over it can be exhaustive.
 */
package flow

import app.countdown.Outcome
import app.liveness.LivenessState
import app.ui.compare.ComparisonRule

internal sealed class HostEvent {
    data class IdentificationFailed(val canRestart: Boolean) : HostEvent()
    data class WaitingFailed(val error: Outcome) : HostEvent()
    data class LivenessFailed(val state: LivenessState) : HostEvent()
    data class VerificationFailed(val rules: List<ComparisonRule>) : HostEvent()
    data class RecordUploadFailed(val error: Throwable) : HostEvent()

    object CancelledFailure : HostEvent()
    object NfcNotAvailable : HostEvent()
    object ServerFailure : HostEvent()
    object NetworkFailure : HostEvent()
    object DeviceFailure : HostEvent()
    object UnknownFailure : HostEvent()
    object NfcSettingsDeclined : HostEvent()
    object RecordingNotFound : HostEvent()
    object MrzScanFailed : HostEvent()
    object NfcScanFailed : HostEvent()
    object NfcFailureContinue : HostEvent()
    object FlowReset : HostEvent()
}
