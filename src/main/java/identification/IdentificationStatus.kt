package identification

import com.teldabex.sdk.usecase.identification.RejectedStatus

/**
 * The state of an identification while the waiting page polls it. Only a Final status ends the
 * polling.
 */
sealed class IdentificationStatus {
    object Processing : IdentificationStatus()

    sealed class Final : IdentificationStatus() {
        object Accepted : Final()
        data class Rejected(val status: RejectedStatus) : Final()
    }
}
