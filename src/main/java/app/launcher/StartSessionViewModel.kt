/*
 * Starts a new verification session, or restarts the current one, inside a coroutine and then
 * signals completion through the success LiveData.
 */
package app.launcher

import androidx.lifecycle.LiveData
import app.identification.IdentificationRestarter
import app.session2.SessionController
import app.ui.BaseViewModel
import app.ui.CompletedLiveDataFactory
import app.ui.setUnitValue
import com.teldabex.sdk.TeldabexConfig

internal class StartSessionViewModel(
    private val startSessionUseCase: SessionController,
    private val restartSessionUseCase: IdentificationRestarter,
) : BaseViewModel() {

    val success: LiveData<Unit> by CompletedLiveDataFactory.create<Unit>()

    fun startSession(restart: Boolean, config: TeldabexConfig) {
        launch {
            if (restart) {
                restartSessionUseCase.restart()
            } else {
                startSessionUseCase.start(config = config)
            }

            // This line runs only if start or restart returns without throwing, so observers see
            // success only after the session call has finished.
            success.setUnitValue()
        }
    }
}
