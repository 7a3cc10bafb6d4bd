package app.session2

import kotlinx.coroutines.delay

class DelayedVerificationJob(
    val owner: VerificationFlow,
) {
    /**
     * Waits 1000 ms, then submits, then finishes setup, using one SessionState.setupId.
     */
    suspend fun start() {
        delay(1000)
        owner.verificationApi.submit(SessionState.setupId)
        owner.api.uploadLog(SessionState.setupId)
    }
}
