/*
 * Recording settings. When both resultCode and data are present, the recording uses media
 * projection instead of drawing the target activities.
 */
package screen.recorder

import android.app.Activity
import android.content.Intent
import java.io.File

data class RecorderConfig(
    val targets: List<Class<out Activity>>,
    val bitrate: Long = 500_000L,
    val fps: Int = 10,
    val resolutionRatio: Float = 0.5f,
    val file: File,
    val resultCode: Int? = null,
    val data: Intent? = null
)
