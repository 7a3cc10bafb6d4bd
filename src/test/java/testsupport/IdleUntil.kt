package testsupport

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until the condition holds or [timeout] passes, while the network calls of
 * the SDK answer on their own threads; each round moves the looper's clock on by [clockStep], for
 * the delays that the main thread waits out.
 */
fun idleUntil(clockStep: Duration = Duration.ZERO, timeout: Duration = Duration.ofSeconds(10), condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeout.toMillis()
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(clockStep)
        Thread.sleep(10)
    }
}
