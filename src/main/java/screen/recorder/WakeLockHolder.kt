package screen.recorder

import android.content.Context
import android.os.PowerManager

class WakeLockHolder(
    context: Context
) {
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager

    var wakeLock: PowerManager.WakeLock? = null

    fun releaseWakeLock() {
        // Releasing a lock that is not held throws, so check first.
        val isHeld = wakeLock?.isHeld ?: false
        if (isHeld) {
            wakeLock?.release()
        }
        wakeLock = null
    }
}
