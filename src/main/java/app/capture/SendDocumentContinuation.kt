/*
 * Uploads the photo held in CaptureViewModel according to its currentType, then signals
 * completion. Document sides go through DocumentUploadUseCase with a DocumentType value, while
 * selfie-with-document and proof of address go through FileUploadAction. If an upload throws, the
 * bytes stay in place and completed does not fire.
 */
package app.capture

import app.ui.setUnitValue
import app.upload2.FileUploadAction
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import com.teldabex.sdk.error.BadDocumentTypeException
import com.teldabex.sdk.usecase.document.DocumentType
import kotlinx.coroutines.withContext

internal suspend fun CaptureViewModel.sendDocumentContinuation() {
    // Front and back of the same document upload under one DocumentType. The side is carried by
    // mode.
    when (currentType ?: throw BadDocumentTypeException()) {
        is DocumentCaptureType.IdCardFrontCaptureType,
        is DocumentCaptureType.IdCardBackCaptureType, ->
            sendDocumentUseCase.uploadDocument(
                DocumentType.IdCard.type,
                documentBytes,
                mode,
            )

        is DocumentCaptureType.PassportCaptureType ->
            sendDocumentUseCase.uploadDocument(
                DocumentType.Passport.type,
                documentBytes,
                mode,
            )

        is DocumentCaptureType.DriverLicenseFrontCaptureType,
        is DocumentCaptureType.DriverLicenseBackCaptureType, ->
            sendDocumentUseCase.uploadDocument(
                DocumentType.DriverLicense.type,
                documentBytes,
                mode,
            )

        is DocumentCaptureType.SelfieWithDocumentCaptureType,
        is DocumentCaptureType.ProofOfAddressCaptureType, ->
            withContext(sendAdditionalDocumentUseCase.dispatcher) {
                // Only this branch switches to the repository's dispatcher. The other branches
                // call the use case without a context switch here.
                FileUploadAction(
                    repository = sendAdditionalDocumentUseCase,
                    photo = documentBytes,
                    mode = mode,
                ).upload()
            }
    }
    // Cleared only after the upload returns, so a failed upload leaves the photo in place.
    documentBytes = ByteArray(0)

    if (currentType == DocumentCaptureType.SelfieWithDocumentCaptureType) {
        VerificationLogger.logEvent(VerificationEvent.SelfieWithDocumentPage)
    }

    completed.setUnitValue()
}
