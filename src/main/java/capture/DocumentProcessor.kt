package capture

import java.io.Serializable

/**
 * The capture mode of a document or selfie screen, passed between screens in their arguments.
 * BackCapture is the front side of a document, DataPageSide the MRZ page.
 */
sealed class DocumentProcessor : Serializable {
    object BackCapture : DocumentProcessor()
    object BackSide : DocumentProcessor()
    object DataPageSide : DocumentProcessor()
    object SelfieWithDocumentMode : DocumentProcessor()
    object ProofOfAddressCapture : DocumentProcessor()
}
