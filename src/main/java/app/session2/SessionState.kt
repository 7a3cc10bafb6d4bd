/*
 * Process-wide mutable store for the current session, written by SessionController during start
 * and returned to defaults by reset before each new run.
 */
package app.session2

import auth.Token
import com.teldabex.sdk.enums.Language
import com.teldabex.sdk.usecase.document.DocumentType
import com.teldabex.sdk.usecase.session.configuration.Steps

object SessionState {
    var language: Language = Language.English
    var steps = mutableListOf<Steps>()
    var proofOfAddress = false
    var documentType: DocumentType? = null
    var documents: List<DocumentTypeInfo> = emptyList()
    var kycId: String = ""
    var registrationAvailable: Boolean = false
    var consentMissing: Boolean = false
    var faceAuthId: String? = null
    var statusMessage: String = ""

    /**
     * Holds the KYC configuration loaded in initSession; it stays null when no KYC identification
     * step exists.
     */
    var kycSetup: ApiConfig? = null

    /**
     * Token.EMPTY means no token has been fetched in this session.
     */
    var token: Token = Token.EMPTY
    val events = arrayListOf<Any>()

    var displayStep: Steps.Type = Steps.Type.Unknown

    fun reset() {
        // The steps and events lists are cleared in place rather than replaced, so any reference
        // held elsewhere also sees them emptied.
        steps.clear()
        displayStep = Steps.Type.Unknown
        kycId = ""
        token = Token.EMPTY
        consentMissing = false
        registrationAvailable = false
        documents = emptyList()
        proofOfAddress = false
        documentType = null
        language = Language.English
        statusMessage = ""
        events.clear()
        kycSetup = null
    }

    /**
     * False while documentType is null.
     */
    val isPassport: Boolean get() = documentType == DocumentType.Passport
}
