package app.identification

import auth.AuthSource
import app.session2.SessionState

internal class IdentificationRestarter(
    private val restartIdentificationApi: AuthSource,
    private val session: SessionState
) {
    suspend fun restart() {
        // If this call throws, reset is never reached and the session stays untouched.
        restartIdentificationApi.resubmitKycIdentification(
            identificationId = session.setupId
        )

        // Keep these values across the session reset
        val setupId = session.setupId
        val resultState = session.resultState
        val language = session.language
        val consentMissing = session.consentMissing
        val documents = session.documents
        val registrationAvailable = session.registrationAvailable
        val proofOfAddress = session.proofOfAddress

        // Only the seven values read above are restored; everything else stays as reset() leaves
        // it.
        session.reset()

        session.setupId = setupId
        session.resultState = resultState
        session.language = language
        session.consentMissing = consentMissing
        session.documents = documents
        session.registrationAvailable = registrationAvailable
        session.proofOfAddress = proofOfAddress
    }
}
