package app.ui.compare

import androidx.lifecycle.LiveData
import app.session2.VerificationFlow
import app.ui.BaseViewModel
import app.ui.CompletedLiveDataFactory
import app.ui.setValueSafely
import com.teldabex.sdk.usecase.upload.RecordUploadException
import com.teldabex.sdk.usecase.upload.RecordingNotFoundException
import flow.HostEvent
import upload.UploadSession

internal class CompareViewModel(
    val recordUploadUseCase: UploadSession,
    val completeSessionUseCase: VerificationFlow,
) : BaseViewModel() {

    val success: LiveData<Unit> by CompletedLiveDataFactory.create()

    val failed: LiveData<HostEvent> by CompletedLiveDataFactory.create()

    /**
     * An upload failure becomes HostEvent.RecordUploadFailed carrying the error, and a missing recording
     * becomes HostEvent.RecordingNotFound. Both are posted to failed, and any other error goes to the base
     * handling.
     */
    override fun handleError(error: Throwable) {
        if (error is RecordUploadException) {
            failed setValueSafely HostEvent.RecordUploadFailed(error)
        } else if (error is RecordingNotFoundException) {
            failed setValueSafely HostEvent.RecordingNotFound
        } else super.handleError(error)
    }
}
