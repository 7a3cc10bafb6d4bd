/*
 * Owns a MediaRecorder that takes video from a surface and audio from the microphone, plus the
 * Output that fills that surface. Construction prepares the recorder and chooses the output. start
 * holds a partial wake lock, hands the recorder's surface to the output and begins recording. stop
 * halts the recorder and the output and records the end time. release frees the recorder and
 * zeroes both times. Failures during setup and start are reported as RecorderError and rethrown.
 */
package screen.recorder

import android.content.Context
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.media.projection.MediaProjectionManager
import android.os.PowerManager
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import java.io.File

class ScreenRecorder(context: Context, val config: RecorderConfig) {

    val recorder: MediaRecorder

    var recording = false

    /**
     * Wall-clock milliseconds, set after recording has started; the value is zero before start and
     * after release.
     */
    var startTime = 0L

    var stopTime = 0L

    val wakeLockHolder = WakeLockHolder(context)

    val output: Output

    init {
        try {
            recorder = createRecorder(config.file)
            output = createOutput(context, config)
        } catch (e: Exception) {
            VerificationLogger.logEvent(VerificationEvent.RecorderError)
            throw e
        }
    }

    private companion object {

        // Uses media projection when a permission result is present, otherwise draws the app's own windows
        fun createOutput(context: Context, config: RecorderConfig): Output {
            return if (config.resultCode != null && config.data != null) {
                VirtualDisplayOutput(
                    (context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).getMediaProjection(
                        config.resultCode,
                        config.data
                    )
                )
            } else {
                RecordingOutput(config.resolutionRatio, config.fps)
            }
        }
    }

    fun release() {
        try {
            recorder.reset()
            recorder.release()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        // Both times go back to zero, so any result that needs them must be built before release.
        stopTime = 0
        startTime = stopTime
    }

    fun start() {
        recording = true
        // Any previous wake lock is released before a new one is taken. acquire times it out after
        // 600000 ms, which is ten minutes.
        wakeLockHolder.releaseWakeLock()
        wakeLockHolder.wakeLock = wakeLockHolder.powerManager?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "p")
        wakeLockHolder.wakeLock?.acquire(600000)
        try {
            // The surface is read after prepare in createRecorder and before recorder.start, which
            // is the window in which MediaRecorder provides it. The output starts drawing into it
            // before recording begins.
            val surface = recorder.surface
            output.start(surface)
            recorder.start()
        } catch (e: Exception) {
            VerificationLogger.logEvent(VerificationEvent.RecorderError)
            throw e
        }
        startTime = System.currentTimeMillis()
    }

    fun stop() {
        try {
            // If recorder.stop throws, the output and wake lock are still stopped and stopTime is
            // still set.
            recorder.stop()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } finally {
            output.stop()
            wakeLockHolder.releaseWakeLock()
            stopTime = System.currentTimeMillis()
        }
    }

    private fun createRecorder(file: File): MediaRecorder {
        val recorder = MediaRecorder()
        // Sources are set before the profile or output format. setProfile applies the 480p
        // profile's format, encoders, size and rates, and the calls below then override the video
        // bitrate, size and frame rate.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P))
        } else {
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        }
        recorder.setVideoEncodingBitRate(1000000)
        // Video is 480 wide by 720 high, at 20 frames per second and 1000000 bits per second.
        // Recording stops once the file reaches 200000000 bytes.
        recorder.setVideoSize(480, 720)
        recorder.setVideoFrameRate(20)
        recorder.setOutputFile(file.path)
        recorder.setMaxFileSize(200000000)
        recorder.prepare()
        return recorder
    }
}
