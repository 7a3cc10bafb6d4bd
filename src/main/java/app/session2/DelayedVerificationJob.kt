package app.session2

import kotlinx.coroutines.delay

class DelayedVerificationJob(
    val owner: VerificationFlow,
) {
    /**
     * Waits 1000 ms, then submits the KYC identification for verification and completes it.
     */
    suspend fun start() {
        delay(1000)
        owner.verificationApi.submit(SessionState.kycId)
        owner.api.completeKycIdentification(SessionState.kycId)
    }
}
