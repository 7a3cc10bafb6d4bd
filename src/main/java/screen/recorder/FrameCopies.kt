package screen.recorder

import android.view.PixelCopy
import app.verification.VerificationLogger

/**
 * The listener of the frame copies: a failed copy is logged, and the frame keeps its last pixels.
 */
object FrameCopies {
    val listener = PixelCopy.OnPixelCopyFinishedListener { result ->
        if (result != PixelCopy.SUCCESS) {
            VerificationLogger.logMessage("Frame copy failed: $result")
        }
    }
}
