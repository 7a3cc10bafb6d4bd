/*
 * Relays a FaceTec scan result through the liveness view model: onSessionResult keeps the SDK
 * callback, uploads a completed scan and writes the outcome to completed or failed. Observers
 * registered at construction react to those values. They tell FaceTec, through the stored
 * callback, to succeed, retry or cancel, and they call onSuccess or onFailure.
 */
package app.liveness

import androidx.lifecycle.Observer
import app.ui.setUnitValue
import app.ui.setValueSafely
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.facetec.sdk.FaceTecSessionResult
import com.facetec.sdk.FaceTecSessionStatus
import com.teldabex.sdk.error.BadRequestException

/**
 * Stores and propagates results of the FaceTec session.
 */
internal class LivenessFlow(
    private val viewModel: LivenessViewModel,
    private val onSuccess: () -> Unit,
    private val onFailure: (LivenessState) -> Unit,
) {
    /**
     * Null until the first onSessionResult, so a failure posted earlier, as by
     * initializationFailed, calls onFailure without cancelling anything.
     */
    private var callback: FaceTecFaceScanResultCallback? = null

    /**
     * Only RetryState and ErrorState end the flow; CancelledState and InternalSdkError ask FaceTec
     * to retry with the same callback and keep observing.
     */
    private val failureObserver = Observer<LivenessState> { errorType ->
        when {
            errorType == LivenessState.RetryState || errorType == LivenessState.ErrorState -> {
                callback?.cancel()
                onFailure(errorType)
                stopObserving()
            }
            else -> callback?.retry()
        }
    }

    private val successObserver = Observer<Unit> {
        callback?.succeed()
        onSuccess()
        stopObserving()
    }

    /**
     * observeForever ignores lifecycles, so the view model keeps these observers, and this object,
     * until stopObserving runs.
     */
    init {
        viewModel.failed.observeForever(failureObserver)
        viewModel.completed.observeForever(successObserver)
    }

    fun onSessionResult(
        result: FaceTecSessionResult,
        callback: FaceTecFaceScanResultCallback,
    ) {
        this.callback = callback
        VerificationLogger.logMessage("FaceTec session result : ${result.status}")

        when (result.status) {
            FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY -> {
                VerificationLogger.logEvent(VerificationEvent.FaceScanCompleted)
                viewModel.launch {
                    try {
                        if (viewModel.uploadMode == UploadMode.Audit) {
                            viewModel.faceTecService.uploadAuditResult(result)
                        } else {
                            viewModel.faceTecService.uploadSessionResult(result)
                        }
                        VerificationLogger.logEvent(VerificationEvent.FaceFound)
                        // Reached only when the upload returned without throwing; the success
                        // observer then calls succeed.
                        viewModel.completed.setUnitValue()
                    } catch (e: Exception) {
                        val logMessage = "Liveness upload error @ ${this::class.simpleName}"
                        VerificationLogger.logError(e, logMessage)

                        when (e) {
                            is BadRequestException -> {
                                // Running out of attempts ends the flow instead of retrying
                                when {
                                    // For example, an error code containing MaxAttemptsReached
                                    // yields RetryState, which the failure observer treats as
                                    // final; any other bad request yields CancelledState and a
                                    // retry.
                                    e.error?.code?.contains("MaxAttemptsReached") == true -> {
                                        viewModel.failed.setValueSafely(LivenessState.RetryState)
                                    }
                                    else -> {
                                        viewModel.failed.setValueSafely(LivenessState.CancelledState)
                                    }
                                }
                            }
                            else -> {
                                // Any exception other than BadRequestException ends the flow
                                // through ErrorState.
                                viewModel.failed.setValueSafely(LivenessState.ErrorState)
                            }
                        }
                    }
                }
            }

            // These statuses are reported with the status attached, so the failure observer asks
            // FaceTec to retry; every status not listed here becomes ErrorState and ends the flow.
            FaceTecSessionStatus.SESSION_UNSUCCESSFUL,
            FaceTecSessionStatus.ENCRYPTION_KEY_INVALID,
            FaceTecSessionStatus.UNKNOWN_INTERNAL_ERROR,
            FaceTecSessionStatus.LANDSCAPE_MODE_NOT_ALLOWED,
            FaceTecSessionStatus.REVERSE_PORTRAIT_NOT_ALLOWED,
            FaceTecSessionStatus.LOCKED_OUT,
            FaceTecSessionStatus.MISSING_GUIDANCE_IMAGES,
            FaceTecSessionStatus.NON_PRODUCTION_MODE_KEY_INVALID,
            FaceTecSessionStatus.NON_PRODUCTION_MODE_NETWORK_REQUIRED,
            -> {
                viewModel.failed.setValueSafely(
                    LivenessState.InternalSdkError(result.status),
                )
            }

            else -> viewModel.failed.setValueSafely(LivenessState.ErrorState)
        }
    }

    /**
     * FaceTec could not start, for example with a licence it refuses: the flow ends with an
     * error.
     */
    fun initializationFailed() {
        VerificationLogger.logMessage("FaceTec initialization failed")
        viewModel.failed.setValueSafely(LivenessState.ErrorState)
    }

    /**
     * Each observer calls this after a final outcome; a flow dropped earlier needs it called too,
     * or its observers stay attached.
     */
    fun stopObserving() {
        viewModel.completed.removeObserver(successObserver)
        viewModel.failed.removeObserver(failureObserver)
    }
}
