/*
 * Starts a ScreenRecorder on construction and uses activity lifecycle callbacks to feed the
 * windows of target activities into its output. activeCount goes up on each resumed target and
 * down on each paused target. When any activity is destroyed while the count is zero or less, the
 * recorder is stopped and released, and the callbacks are unregistered. finish does the same
 * teardown on demand and returns the file along with the start and stop times.
 */
package screen.recorder

import android.app.Activity
import android.app.Application
import android.os.Bundle

class RecorderLifecycle(
    private val app: Application,
    private val config: RecorderConfig
) : Application.ActivityLifecycleCallbacks {

    private val recorder: ScreenRecorder = ScreenRecorder(app, config)

    private var activeCount: Int = 0

    init {
        registerCallbacks()
        recorder.start()
        activeCount++
    }

    fun registerCallbacks() {
        app.registerActivityLifecycleCallbacks(this)
    }

    /**
     * The times are read after stop and before release, because release resets both to zero.
     */
    fun finish(): RecordingResult {
        app.unregisterActivityLifecycleCallbacks(this)
        recorder.stop()
        val result = RecordingResult(
            video = recorder.config.file,
            start = recorder.startTime,
            stop = recorder.stopTime
        )
        recorder.release()
        return result
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        if (isTargetActivity(activity)) {
            activeCount++
            recorder.output.setWindow(activity.window)
            if (!recorder.recording) {
                recorder.start()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (isTargetActivity(activity)) {
            activeCount--
        }
    }

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        // This check runs for every destroyed activity, not only for target activities.
        if (activeCount <= 0) {
            with(recorder) {
                stop()
                release()
            }
            app.unregisterActivityLifecycleCallbacks(this)
        }
    }

    private fun isTargetActivity(activity: Activity): Boolean {
        return config.targets.any { it.isInstance(activity) }
    }
}
