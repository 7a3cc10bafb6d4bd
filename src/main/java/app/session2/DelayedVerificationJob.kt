package app.session2

import kotlinx.coroutines.delay

class DelayedVerificationJob(
    val owner: VerificationFlow,
) {
    /**
     * Waits 1000 ms, then submits, then finishes setup, using one Session.setupId.
     */
    suspend fun start() {
        delay(1000)
        owner.verificationApi.submit(Session.setupId)
        owner.api.finishSetup(Session.setupId)
    }
}
