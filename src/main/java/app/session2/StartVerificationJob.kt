package app.session2

import com.teldabex.sdk.Teldabex

class StartVerificationJob(
    val owner: VerificationFlow,
) {
    suspend fun start() {
        // The id comes from the global Teldabex.config, not from owner.
        owner.api.completeIdentityVerification(Teldabex.config.identityVerificationId)
    }
}
