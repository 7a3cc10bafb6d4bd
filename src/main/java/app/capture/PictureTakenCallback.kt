package app.capture

import capture.CaptureMode
import app.ui.setValueSafely
import app.verification.VerificationEvent
import app.verification.VerificationLogger

internal class PictureTakenCallback(private val viewModel: CaptureViewModel) :
    (ByteArray?) -> Unit {
    override fun invoke(byteArray: ByteArray?) {
        // With no currentType, the picture is dropped. The screen then stays in the capture state.
        viewModel.currentType?.also {
            viewModel.stopCamera.setValueSafely(it)
            // Null bytes are stored as an empty array, so documentBytes is never null.
            viewModel.documentBytes = byteArray ?: ByteArray(0)
            when (viewModel.mode) {
                CaptureMode.FrontSide -> {
                    VerificationLogger.logEvent(VerificationEvent.FrontPhotoTaken)
                }

                CaptureMode.BackSide -> {
                    VerificationLogger.logEvent(VerificationEvent.BackPhotoTaken)
                }

                else -> {
                    // No event is logged for the other modes
                }
            }
        }
    }
}
