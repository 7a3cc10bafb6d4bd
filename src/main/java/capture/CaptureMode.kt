package capture

import java.io.Serializable

/**
 * The capture mode of a document or selfie screen, passed between screens in their arguments.
 * DataPageSide is the MRZ page.
 */
sealed class CaptureMode : Serializable {
    object FrontSide : CaptureMode()
    object BackSide : CaptureMode()
    object DataPageSide : CaptureMode()
    object SelfieWithDocumentMode : CaptureMode()
    object ProofOfAddressCapture : CaptureMode()
}
