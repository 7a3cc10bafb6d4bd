package app.upload3

import app.ui.setUnitValue
import app.upload2.JpegUploadAction
import app.upload2.PdfUploadAction
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import java.util.Locale
import kotlinx.coroutines.withContext

internal class SendDocumentLambda(private val mimeType: String, private val viewModel: DocumentSendViewModel, private val documentBytes: ByteArray) {

    suspend operator fun invoke() {
        VerificationLogger.logMessage("ollietag uploading")
        with(viewModel.sendAdditionalDocumentUseCase) {
           // Any type containing "pdf" in any letter case, anywhere in it, is sent as a PDF. Every
           // other type is sent as a JPEG.
           if (mimeType.toLowerCase(Locale.ROOT).contains("Pdf".toLowerCase(Locale.ROOT))) {
               withContext(dispatcher) {
                   PdfUploadAction(this@with, documentBytes, viewModel.mode).upload()
               }
            } else {
               withContext(dispatcher) {
                   JpegUploadAction(this@with, documentBytes, viewModel.mode).upload()
               }
            }
        }
        // This line and the completion signal run only after the upload action returns. If it
        // throws, completed is never set.
        VerificationLogger.logEvent(VerificationEvent.SelfieWithDocumentPageAlt)
        viewModel.completed.setUnitValue()
    }

}
