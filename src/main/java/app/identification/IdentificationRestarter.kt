package app.identification

import auth.KycResubmitter
import app.session2.SessionState

internal class IdentificationRestarter(
    private val restartIdentificationApi: KycResubmitter,
    private val session: SessionState
) {
    /**
     * Resubmits with the current kycId before the session is touched, so if this suspend call
     * throws, the session is left as it was and no reset happens.
     */
    suspend fun restart() {
        restartIdentificationApi.resubmitKycIdentification(
            identificationId = session.kycId
        )

        // Keep these values across the session reset
        val kycId = session.kycId
        val token = session.token
        val language = session.language
        val consentMissing = session.consentMissing
        val documents = session.documents
        val registrationAvailable = session.registrationAvailable
        val proofOfAddress = session.proofOfAddress

        // Only the seven fields captured above survive the reset; they are written back below, and
        // any other field keeps whatever reset leaves in it.
        session.reset()

        session.kycId = kycId
        session.token = token
        session.language = language
        session.consentMissing = consentMissing
        session.documents = documents
        session.registrationAvailable = registrationAvailable
        session.proofOfAddress = proofOfAddress
    }
}
