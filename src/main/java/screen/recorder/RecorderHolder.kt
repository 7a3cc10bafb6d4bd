package screen.recorder

import android.content.Context

/**
 * Holds the running recording, so it can be finished and uploaded at the end of the flow.
 */
object RecorderHolder {
    var lifecycle: RecorderLifecycle? = null

    fun start(context: Context, config: RecorderConfig) {
        lifecycle = RecorderLifecycle(context.applicationContext as android.app.Application, config)
    }
}
