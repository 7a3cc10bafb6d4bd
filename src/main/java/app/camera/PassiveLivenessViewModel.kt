/*
 * Turns liveness callbacks into UI state. checkLiveness uploads the frames in a coroutine while
 * loading is true, then signals completed. captureFailed clears loading and signals failed.
 */
package app.camera

import androidx.lifecycle.LiveData
import app.selfie.PhotoUploader
import app.ui.BaseViewModel
import app.ui.CompletedLiveDataFactory
import app.ui.DataHolderFactory
import app.ui.NonNullLiveData
import app.ui.setUnitValue
import app.ui.setValueSafely

internal class PassiveLivenessViewModel(
    private val passiveLivenessCheckUseCase: PhotoUploader
) : BaseViewModel(),
    LivenessCallback {

    val completed: LiveData<Unit> by CompletedLiveDataFactory.create()
    val failed: LiveData<Unit> by CompletedLiveDataFactory.create()
    val loading: NonNullLiveData<Boolean> by DataHolderFactory.create(false)

    override fun checkLiveness(frames: List<ByteArray>) {
        launch {
            loading.setValueSafely(true)
            // The upload is awaited here, so loading turns false and completed fires only after it
            // returns. If it throws, neither of the next two lines runs.
            passiveLivenessCheckUseCase.upload(frames)
            loading.setValueSafely(false)
            completed.setUnitValue()
        }
    }

    override fun captureFailed() {
        loading.setValueSafely(false)
        failed.setUnitValue()
    }
}
