/*
 * Publishes instructions screen state as read-only LiveData backed by internal holders: data
 * carries the screen content, next the step to move to, and hideScreen starts false. Nothing here
 * fills the holders, and mode is a plain mutable field.
 */
package app.instructions

import androidx.lifecycle.LiveData
import capture.CaptureMode
import com.teldabex.sdk.ui.main.Step
import app.session2.SessionState
import app.ui.BaseViewModel
import app.ui.CompletedLiveDataFactory
import app.ui.DataHolderFactory
import app.ui.LiveDataHolder

internal class InstructionsViewModel(val session: SessionState) : BaseViewModel() {

    internal val dataHolder: LiveDataHolder<InstructionsViewData?> = DataHolderFactory.create()
    internal val nextHolder: LiveDataHolder<Step?> = CompletedLiveDataFactory.create()

    var mode: CaptureMode? = null

    val data: LiveData<InstructionsViewData?>
        get() = dataHolder.liveData

    val next: LiveData<Step?>
        get() = nextHolder.liveData

    val hideScreen: LiveData<Boolean> by DataHolderFactory.create(false)
}
