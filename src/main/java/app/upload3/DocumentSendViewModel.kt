/*
 * Holds the upload repository, a completion signal exposed through a delegated property, and the
 * capture mode, typed so only proof-of-address capture fits.
 */
package app.upload3

import capture.CaptureMode
import app.ui.BaseViewModel
import app.ui.CompletedLiveDataFactory
import app.upload2.UploadRepository

internal class DocumentSendViewModel(val sendAdditionalDocumentUseCase: UploadRepository) : BaseViewModel() {

    private val completedState = CompletedLiveDataFactory.create<Unit>()
    val completed by completedState
    var mode: CaptureMode.ProofOfAddressCapture = CaptureMode.ProofOfAddressCapture

}
