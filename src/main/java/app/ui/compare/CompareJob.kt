/*
 * Runs the compare work in a fixed order, then posts success. It first uploads the recording with
 * retries if recording is enabled, then logs session completion and starts a
 * DelayedVerificationJob on the flow's dispatcher. Finally it logs identification success and runs
 * verification here only when the waiting page is turned off.
 */
package app.ui.compare

import app.ui.setUnitValue
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import app.session2.DelayedVerificationJob
import com.teldabex.sdk.TeldabexConfig
import upload.UploadRetryLambda
import kotlinx.coroutines.withContext

/**
 * Uploads the screen recording when enabled, completes the session and
 * reports success through [CompareViewModel.success].
 */
internal suspend fun runCompare(
    config: TeldabexConfig,
    viewModel: CompareViewModel,
) {
    // The block's result is completeSessionUseCase, so verificationFlow is the view model's
    // VerificationFlow.
    val verificationFlow = with(viewModel) {
        if (config.recordProcess) {
            withContext(recordUploadUseCase.context) {
                UploadRetryLambda(recordUploadUseCase)()
            }
        }

        completeSessionUseCase
    }

    VerificationLogger.logEvent(VerificationEvent.SessionCompleted)
    withContext(verificationFlow.dispatcher) {
        DelayedVerificationJob(verificationFlow).start()
    }

    VerificationLogger.logEvent(VerificationEvent.IdentificationSuccess)
    // Success is posted whether or not verification runs here.
    if (!config.showIdentificationWaitingPage) {
        verificationFlow.runVerification()
    }

    viewModel.success.setUnitValue()
}
