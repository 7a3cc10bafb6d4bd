/*
 * Drives session startup: start clears SessionState, then fetchTokens stores a token and
 * loadSetupFlags derives the consent and registration flags from the session setup before handing
 * off to initSession. initSession reads the setup steps, records a face-auth id, and sends device
 * info. When a KYC identification step exists, it also creates a KYC identification, loads its
 * configuration and re-initialises the Teldabex SDK with flags derived from it. Results are stored
 * in the shared SessionState and in Teldabex.config, so code that reads them must run after start
 * completes.
 */
package app.session2

import app.session2.AdditionalDocument.Type.ProofOfAddress
import app.session2.AdditionalDocument.Type.SelfieWithDoc
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexConfig
import com.teldabex.sdk.enums.LivenessCheck
import com.teldabex.sdk.enums.NFCScan
import com.teldabex.sdk.usecase.document.DocumentPart
import com.teldabex.sdk.usecase.document.DocumentType
import com.teldabex.sdk.usecase.session.configuration.Steps
import data.response.SessionRepository
import identification.session.SessionDependencies
import identification.session.SessionStarter
import kotlinx.coroutines.coroutineScope

internal class SessionController(
    val session: SessionState,
    val tokenApiHolder: TokenApiHolder,
    val sendDeviceInfoUseCase: SessionDependencies,
    val sessionRepository: SessionRepository
) {
    suspend fun start(config: TeldabexConfig) {
        // reset runs first because it sets language back to English, so assigning language before
        // it would lose the configured value.
        session.reset()
        session.language = config.language

        // Tokens are fetched before setup flags, and both calls are awaited in order.
        fetchTokens(config.identityVerificationId)
        loadSetupFlags(config.identityVerificationId)
    }

    suspend fun fetchTokens(identityVerificationId: String) {
        session.token = tokenApiHolder.tokenApi.createSession(identityVerificationId)
        session.token = tokenApiHolder.tokenApi.createAccessToken(identityVerificationId)
    }

    /**
     * Ends by calling initSession, so calling this on its own also performs the full setup.
     */
    suspend fun loadSetupFlags(identityVerificationId: String) {
        val setup = sessionRepository.getSessionSetup(identityVerificationId)
        val consent = setup.steps.firstOrNull { it.type == Steps.Type.Consent }
        // A missing step and a step whose order is -1 are both treated as absent; for example, a
        // Consent step with order 2 gives hasConsent true and consentMissing false.
        val hasConsent = (consent?.order ?: -1) != -1

        val registration = setup.steps.firstOrNull { it.type == Steps.Type.Registration }
        val hasRegistration = (registration?.order ?: -1) != -1

        session.consentMissing = !hasConsent
        session.registrationAvailable = hasRegistration

        initSession(identityVerificationId)
    }

    /**
     * Loads the session setup, stores the face-auth id when a face-authentication step exists,
     * sends the device info and applies the remote configuration to the SDK config.
     */
    suspend fun initSession(identityVerificationId: String) {
        val sessionSetup = sessionRepository.getSessionSetup(identityVerificationId)

        val kycSetupId =
            sessionSetup
                .steps
                .firstOrNull { it.type == Steps.Type.KycIdentification }
                ?.setupId

        val faceAuthSetupId =
            sessionSetup
                .steps
                .firstOrNull { it.type == Steps.Type.FaceAuthentication }
                ?.setupId

        // The status request is made only when a face-authentication step exists; faceAuthId can
        // still become null if the status has no face-authentication entry.
        if (faceAuthSetupId != null) {
            val status = sessionRepository.api.getIdentityVerificationStatus(identityVerificationId)
            session.faceAuthId = status.step?.faceAuthentication?.id
        }

        // coroutineScope suspends until every coroutine launched inside it finishes and rethrows
        // their failure, so nothing below runs before the device-info work is done.
        coroutineScope { with(SessionStarter(sendDeviceInfoUseCase, identityVerificationId)) { start() } }

        // Without a KYC identification step only the recording flag is applied, and kycId,
        // documents, steps and proofOfAddress keep their reset values.
        if (kycSetupId == null) {
            Teldabex.init(
                Teldabex.config.copy(
                    recordProcess = sessionSetup.sessionScreenRecording.enabled
                )
            )
            return
        }

        // The id of the KYC identification created here, later stored as session.kycId.
        val kycId =
            sessionRepository.createKycIdentification(
                setupId = kycSetupId,
                identityVerificationId = identityVerificationId
            )

        // apiConfig contains the full version of the SDK configuration which is needed in the teldabexConfig in order to build the sdk
        val apiConfig =
            sessionRepository.getKycSetup(kycId = kycId).also {
                session.kycSetup = it
            }

        Teldabex.init(
            Teldabex.config.copy(
                showTermsScreen = !session.consentMissing,
                showSelfieWithDocumentScreen = apiConfig.additionalDocument.enabled && apiConfig.additionalDocument.types.find {
                    it == SelfieWithDoc
                } != null,
                recordProcess = sessionSetup.sessionScreenRecording.enabled,
                isDriverLicenseBacksideRequired = apiConfig.document.documents.find {
                    it.type == DocumentType.DriverLicense && it.parts.contains(
                        DocumentPart.Back
                    )
                } != null,
                livenessCheck = if (apiConfig.face.activeLivenessEnabled) LivenessCheck.Active else LivenessCheck.Passive,
                showIdentificationWaitingPage = apiConfig.resultsWaiting.enabled,
                nfcScan = if (apiConfig.nfc.enabled) {
                    // Picks the NFCScan entry whose name equals the configured type name, ignoring
                    // case; if none matches, the result is NFCScan.No.
                    NFCScan.entries.firstOrNull {
                        it.name.equals(apiConfig.nfc.type.name, ignoreCase = true)
                    } ?: NFCScan.No
                } else {
                    NFCScan.No
                },
            )
        )

        // These fields are written only after Teldabex.init, so an earlier failure leaves them at
        // their reset values.
        session.proofOfAddress = apiConfig.additionalDocument.types.any { it == ProofOfAddress }
        session.documents = apiConfig.document.documents
        session.kycId = kycId
        // toMutableList makes a new list, so later edits to SessionState.steps leave the setup's
        // own list untouched.
        session.steps = sessionSetup.steps.toMutableList()
    }
}
