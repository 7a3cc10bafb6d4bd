/*
 * Lists the verification steps the SDK can report, each a singleton object holding the string code
 * that VerificationLogger.logEvent stores and sends. Because the class is sealed, a when over its
 * objects can be exhaustive. The groups cover face capture, document photos, identification
 * results, screens shown, camera state, terms, recording, NFC scanning and MRZ capture.
 */
package app.verification

/**
 * code is the only data an event carries; logEvent wraps it unchanged in a LogMessage, so renaming
 * a code changes what is stored and sent.
 */
sealed class VerificationEvent(val code: String) {
    object FaceTaken : VerificationEvent("FACE_TAKEN")
    object FaceScanCompleted : VerificationEvent("FACE_SCAN_COMPLETED")
    object FaceFound : VerificationEvent("FACE_FOUND")
    object FaceNotFound : VerificationEvent("FACE_NOT_FOUND")

    object FrontPhotoTaken : VerificationEvent("FRONT_PHOTO_TAKEN")
    object BackPhotoTaken : VerificationEvent("BACK_PHOTO_TAKEN")

    object IdentificationFailed : VerificationEvent("IDENTIFICATION_FAILED")
    object IdentificationSuccess : VerificationEvent("IDENTIFICATION_SUCCESS")

    /**
     * Page events name screens shown; SessionCompleted is also logged by AuthorizationListener
     * when authorization fails.
     */
    object DocumentTypeSelectPage : VerificationEvent("DOCUMENT_TYPE_SELECT_PAGE")
    object SessionCompleted : VerificationEvent("SESSION_COMPLETED")
    object DocumentIdCardFrontPage : VerificationEvent("DOCUMENT_ID_CARD_FRONT_PAGE")
    object DocumentIdCardBackPage : VerificationEvent("DOCUMENT_ID_CARD_BACK_PAGE")
    object DocumentPassportFrontPage : VerificationEvent("DOCUMENT_PASSPORT_FRONT_PAGE")
    object DocumentDriverLicenseFrontPage : VerificationEvent("DOCUMENT_DRIVER_LICENSE_FRONT_PAGE")
    object DocumentDriverLicenseBackPage : VerificationEvent("DOCUMENT_DRIVER_LICENSE_BACK_PAGE")
    object SelfieWithDocumentPage : VerificationEvent("SELFIE_WITH_DOCUMENT_PAGE")
    object DocumentProofOfAddressPage : VerificationEvent("DOCUMENT_PROOF_OF_ADDRESS_PAGE")

    object CameraStarted : VerificationEvent("CAMERA_STARTED")
    object InactiveCameraSource : VerificationEvent("INACTIVE_CAMERA_SOURCE")

    object TermsShown : VerificationEvent("TERMS_SHOWN")
    object RegistrationShown : VerificationEvent("REGISTRATION_SHOWN")
    object TermsAgreed : VerificationEvent("TERMS_AGREED")
    object TermsDisagreed : VerificationEvent("TERMS_DISAGREED")

    object SelfieWithDocumentPageAlt : VerificationEvent("SELFIE_WITH_DOCUMENT_PAGE")

    /**
     * Recording events trace a recording from start through upload, with separate codes for a
     * recording not found and a recorder error.
     */
    object RecordingStarted : VerificationEvent("RECORDING_STARTED")
    object RecordingStopped : VerificationEvent("RECORDING_STOPPED")
    object RecordingUploadSuccess : VerificationEvent("RECORDING_UPLOAD_SUCCESS")
    object RecordingNotFound : VerificationEvent("RECORDING_NOT_FOUND")
    object RecordingUploadFail : VerificationEvent("RECORDING_UPLOAD_FAIL")
    object RecorderError : VerificationEvent("RECORDER_ERROR")

    /**
     * The NFC and MRZ groups each pair a page code with separate success and fail page codes.
     */
    object NfcInstructionPage : VerificationEvent("NFC_INSTRUCTION_PAGE")
    object NfcScanPage : VerificationEvent("NFC_SCAN_PAGE")
    object NfcScanFailPage : VerificationEvent("NFC_SCAN_FAIL_PAGE")
    object NfcScanSuccessPage : VerificationEvent("NFC_SCAN_SUCCESS_PAGE")

    object MrzAutoCapturePage : VerificationEvent("MRZ_AUTO_CAPTURE_PAGE")
    object MrzAutoCaptureSuccessPage : VerificationEvent("MRZ_AUTO_CAPTURE_SUCCESS_PAGE")
    object MrzAutoCaptureFailPage : VerificationEvent("MRZ_AUTO_CAPTURE_FAIL_PAGE")
}
