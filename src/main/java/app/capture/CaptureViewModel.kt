/*
 * Holds the capture screen's state: the chosen document type, the captured photo bytes and the
 * side mode, plus one-shot completion and camera start and stop events. sendDocumentContinuation
 * reads this state, uploads the bytes, clears them and fires completed.
 */
package app.capture

import app.document.DocumentUploadUseCase
import capture.CaptureMode
import app.session2.SessionState
import app.ui.BaseViewModel
import app.ui.CompletedLiveDataFactory
import app.upload2.UploadRepository

internal class CaptureViewModel(
    val session: SessionState,
    val sendDocumentUseCase: DocumentUploadUseCase,
    val sendAdditionalDocumentUseCase: UploadRepository,
) : BaseViewModel() {
    private val completedEvent = CompletedLiveDataFactory.create<Unit>()
    val completed by completedEvent

    var currentType: DocumentCaptureType? = null

    private val startCameraEvent = CompletedLiveDataFactory.create<DocumentCaptureType>()
    private val stopCameraEvent = CompletedLiveDataFactory.create<DocumentCaptureType>()
    val startCamera by startCameraEvent
    val stopCamera by stopCameraEvent

    /**
     * Starts empty, and sendDocumentContinuation resets it to empty once an upload returns.
     */
    var documentBytes = ByteArray(0)

    var mode: CaptureMode = CaptureMode.BackSide
}
