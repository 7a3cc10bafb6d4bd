/*
 * Stores the MRZ text on the session, uploads the data-page image as a document and then signals
 * success on the view model.
 */
package app.ui.mrzresult

import app.personal.MRZInfo
import app.ui.setUnitValue
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import com.teldabex.sdk.usecase.document.DocumentType
import capture.CaptureMode

internal class SubmitMrzCoroutine(
    private val viewModel: SubmitMrzViewModel,
    private val mrzInfo: MRZInfo
) {

    suspend fun run() {
        viewModel.session.statusMessage = mrzInfo.info
        // Without image bytes nothing is uploaded and neither success nor error is set, although
        // the status message is already stored.
        mrzInfo.imageBytes?.let {
            // A missing session document type falls back to Unknown.
            val documentType = viewModel.session.documentType?.type ?: DocumentType.Unknown.type
            viewModel.sendDocumentUseCase.uploadDocument(
                documentType,
                it,
                CaptureMode.DataPageSide
            )
            VerificationLogger.logEvent(VerificationEvent.MrzAutoCaptureSuccessPage)
            viewModel.success.setUnitValue()
        }
    }
}
