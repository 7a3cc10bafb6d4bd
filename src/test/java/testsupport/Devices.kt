package testsupport

import android.content.Intent
import android.media.projection.IMediaProjection
import android.os.Binder
import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import screen.recorder.RecorderHolder
import screen.recorder.RecorderLifecycle
import screen.recorder.ScreenRecorder

/** Play Services, which ML Kit needs, present as on a phone that has them. */
@Implements(GoogleApiAvailability::class)
class PlayServicesPresent {
    @Implementation
    fun isGooglePlayServicesAvailable(context: android.content.Context): Int = ConnectionResult.SUCCESS
}

/** The screen-capture consent result the system gives: a media projection for the recorder. */
fun projectionGranted(): Intent = Intent().putExtras(Bundle().apply {
    val projection = object : IMediaProjection.Default() {
        override fun canProjectVideo() = true
        override fun isValid() = true
        override fun applyVirtualDisplayFlags(flags: Int) = flags
    }
    putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", Binder().apply { attachInterface(projection, "android.media.projection.IMediaProjection") })
})

/**
 * Writes a small MP4 where the running recorder's encoder writes its output (the encoder is a
 * device that writes nothing here) and returns the file.
 */
fun handInRecording(): File {
    val recorder = RecorderLifecycle::class.java.getDeclaredField("recorder").apply { isAccessible = true }
        .get(RecorderHolder.lifecycle) as ScreenRecorder
    return recorder.config.file.apply { writeBytes(byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112, 109, 112, 52, 50) + ByteArray(64)) }
}
