/*
 * Reports the SDK authorization result through VerificationLogger: both outcomes store a message,
 * and only a failure also logs SessionCompleted, after storing the error's message.
 */
package app.verification

import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexError

object AuthorizationListener : Teldabex.ResultListener {
    override fun onFailure(sessionId: String, error: TeldabexError) {
        VerificationLogger.logMessage("Authorization Failed : " + error.message)
        VerificationLogger.logEvent(VerificationEvent.SessionCompleted)
    }

    override fun onSuccess(sessionId: String) {
        VerificationLogger.logMessage("Authorization Completed Successfully")
    }
}
