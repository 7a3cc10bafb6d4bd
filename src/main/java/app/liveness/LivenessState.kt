/*
 * Lists the outcomes a liveness session can fail with; every case shows the same generic retry
 * title and subtitle, and InternalSdkError carries the FaceTec status that caused it.
 */
package app.liveness

import app.error.ErrorType
import com.facetec.sdk.FaceTecSessionStatus
import com.teldabex.sdk.R

internal sealed class LivenessState : ErrorType {

    override val titleRes: Int = R.string.FaceTecRetryReasonGeneric_title
    override val subtitleRes: Int = R.string.FaceTecRetryReasonGeneric_subtitle

    object ErrorState : LivenessState()

    object CancelledState : LivenessState()

    data class InternalSdkError(val status: FaceTecSessionStatus) : LivenessState()

    object RetryState : LivenessState()
}
