/*
 * Stops the active recording and uploads its video, Base64-encoded, for the session's kycId. A
 * missing recording raises RecordingNotFoundException before any upload. A successful attempt
 * deletes the video and ends the call. If the third attempt fails, the video is deleted and the
 * last error is raised wrapped in RecordUploadException.
 */
package upload

import app.utils.Base64Encoder
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import com.teldabex.sdk.usecase.upload.RecordUploadException
import com.teldabex.sdk.usecase.upload.RecordingNotFoundException
import kotlinx.coroutines.delay

class UploadRetryLambda(private val uploadSession: UploadSession) {
    suspend operator fun invoke() {
        val recording = uploadSession.recorder.lifecycle?.finish()
        // The lifecycle is cleared even when finish returned null, so a later call cannot finish
        // the same lifecycle again.
        uploadSession.recorder.lifecycle = null

        VerificationLogger.logEvent(VerificationEvent.RecordingStopped)

        if (recording == null) {
            VerificationLogger.logEvent(VerificationEvent.RecordingNotFound)
            throw RecordingNotFoundException()
        }

        // Up to three attempts, waiting longer after each failure
        for (i in 1..3) {
            runCatching {
                // The file is read and encoded again on every attempt.
                val base64 = Base64Encoder.encode(recording.video.readBytes())
                uploadSession.recorderApi.upload(uploadSession.session.kycId, base64)
                VerificationLogger.logEvent(VerificationEvent.RecordingUploadSuccess)
                recording.video.delete()
            }.onSuccess {
                // Returns from invoke itself, so no further attempts run.
                return
            }.onFailure { e ->
                val isLast = i == 3
                if (isLast) {
                    VerificationLogger.logEvent(VerificationEvent.RecordingUploadFail)
                    recording.video.delete()
                    throw RecordUploadException(e)
                } else {
                    // Waits 2000 ms after the first failure and 4000 ms after the second, at most
                    // 6 s in total.
                    delay(2000L * i)
                }
            }
        }
    }
}
