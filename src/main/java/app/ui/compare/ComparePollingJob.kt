package app.ui.compare

import app.ui.setUnitValue
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import app.session2.DelayedVerificationJob
import com.teldabex.sdk.TeldabexConfig
import upload.UploadRetryLambda
import kotlinx.coroutines.withContext

/**
 * Uploads the face recording when enabled, completes the session and
 * reports success through [CompareViewModel.success].
 */
internal suspend fun runComparePolling(
    config: TeldabexConfig,
    mainViewModel: CompareViewModel,
) {
    val verificationUseCase = with(mainViewModel) {
        // The upload runs first and only when recording is enabled. An exception here stops the
        // run before the session is completed.
        if (config.recordProcess) {
            withContext(recordUploadUseCase.context) {
                UploadRetryLambda(recordUploadUseCase)()
            }
        }

        completeSessionUseCase
    }

    VerificationLogger.logEvent(VerificationEvent.SessionCompleted)
    withContext(verificationUseCase.dispatcher) {
        DelayedVerificationJob(verificationUseCase).start()
    }

    VerificationLogger.logEvent(VerificationEvent.IdentificationSuccess)
    // With the waiting page enabled, verification is not run here, but success is still posted.
    if (!config.showIdentificationWaitingPage) {
        verificationUseCase.runVerification()
    }

    mainViewModel.success.setUnitValue()
}
