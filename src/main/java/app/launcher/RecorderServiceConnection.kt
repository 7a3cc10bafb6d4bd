/*
 * Reacts to the binding of the recorder service. Once the binder arrives, it starts recording with
 * the given config and then moves the launcher on to its main activity. A disconnect is only
 * logged.
 */
package app.launcher

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.verification.VerificationLogger
import com.teldabex.sdk.recorder.RecorderService
import com.teldabex.sdk.ui.launcher.LauncherActivity
import screen.recorder.RecorderConfig

internal class RecorderServiceConnection(
    private val recorderConfig: RecorderConfig,
    private val activity: LauncherActivity,
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        // This cast throws ClassCastException if the bound service hands back a different binder
        // type.
        val binder = service as RecorderService.RecorderBinder
        val recorderService = binder.service
        // Recording is started before the main activity opens, so the session is being recorded
        // from its first screen.
        recorderService.startRecording(recorderConfig)
        activity.startMainActivity()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        VerificationLogger.logMessage("Recorder disconnected")
    }
}
