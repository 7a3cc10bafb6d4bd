/*
 * Asks the verification service to complete or abort an identity verification, switching to the
 * injected dispatcher (IO by default) for each call.
 */
package app.session2

import com.teldabex.sdk.Teldabex
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kyc.KycSubmitter

class VerificationFlow(
    val session: SessionState,
    val api: VerificationService,
    val verificationApi: KycSubmitter,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun runVerification() {
        withContext(dispatcher) {
            // Both methods take the id from the global Teldabex.config, not from session, so they
            // act on whatever id it holds at call time.
            api.completeIdentityVerification(Teldabex.config.identityVerificationId)
        }
    }

    suspend fun abortSession() {
        withContext(dispatcher) {
            api.abortIdentityVerification(Teldabex.config.identityVerificationId)
        }
    }
}
