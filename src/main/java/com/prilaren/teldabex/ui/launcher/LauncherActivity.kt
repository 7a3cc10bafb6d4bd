/*
 * Runs the entry flow. On first creation it checks camera permission, plus microphone permission
 * when config.recordProcess is set, and requests any that are missing. When recording, it then
 * asks for screen-capture consent and hands the granted result to RecorderService through a
 * binding; otherwise it launches MainActivity directly. MainActivity's result is reported through
 * Teldabex as success or cancellation, or it restarts the permission check. permissionPending
 * links a denied request to onResume, so the check repeats when the user returns.
 */
package com.prilaren.teldabex.ui.launcher

import kyc.sdk.core.logging.LogStore
import kyc.sdk.core.logging.LogsSender
import kyc.sdk.core.recording.RecordingRequest
import kyc.sdk.core.ui.permission.PermissionHelper
import kyc.sdk.core.ui.base.BaseActivity
import kyc.sdk.core.ui.launcher.PermissionRationale
import kyc.sdk.core.ui.launcher.RecorderConnection
import kyc.sdk.core.data.events.AnalyticsEvent
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.facetec.sdk.FaceTecSessionActivity
import com.prilaren.teldabex.Teldabex
import com.prilaren.teldabex.TeldabexError
import com.prilaren.teldabex.recorder.RecorderService
import com.prilaren.teldabex.ui.main.MainActivity
import java.io.File
import java.util.UUID
import org.koin.core.component.inject
import org.koin.core.qualifier.named

internal class LauncherActivity : BaseActivity() {

  companion object {
    /**
     * Request codes shared by startActivityForResult and requestPermissions; onActivityResult and
     * onRequestPermissionsResult dispatch on them and pass any other code to the superclass.
     */
    const val rcRestart = 10234
    const val rcRecording = 10235
    const val rcPermissions = 10236
  }

  private val tracker: AnalyticsEvent by inject()

  private val logsSender: LogsSender by inject()

  private val recordingDir: File by inject(named("rec"))

  private val config = Teldabex.config

  private var permissionPending = false

  private fun checkAndRequestPermissions() {
    // The flag is cleared first so onResume does not re-run the check while a request is open;
    // only a denial sets it again.
    permissionPending = false
    // The microphone only counts when recording; with recordProcess false and the camera granted,
    // both flags are false and the flow starts at once.
    val shouldReqRecorder = config.recordProcess && ContextCompat.checkSelfPermission(
      this,
      Manifest.permission.RECORD_AUDIO
    ) != PackageManager.PERMISSION_GRANTED
    val shouldReqCamera = ContextCompat.checkSelfPermission(
      this,
      Manifest.permission.CAMERA
    ) != PackageManager.PERMISSION_GRANTED

    // If either permission is missing, the requested array holds every permission the current mode
    // needs, including ones already granted.
    if (!shouldReqCamera && !shouldReqRecorder) startRecordingFlow()
    else ActivityCompat.requestPermissions(
      this,
      listOfNotNull(
        if (!config.recordProcess) null else Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA
      ).toTypedArray(),
      rcPermissions
    ) // Request the app's permissions
  }

  @Suppress("DEPRECATION")
  private fun startRecordingFlow() {
    // With recording, the system consent screen comes first and its result arrives under
    // rcRecording; without it, MainActivity is launched under rcRestart.
    if (config.recordProcess) startActivityForResult(
      (getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).createScreenCaptureIntent(),
      rcRecording
    )
    else startActivityForResult(Intent(this, MainActivity::class.java), rcRestart)
  }

  @Suppress("DEPRECATION")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      // A non-OK result that carries the restart extra runs the permission check again, which
      // relaunches the flow; any other non-OK result is reported as cancellation.
      rcRestart -> if (resultCode == Activity.RESULT_OK) {
        Teldabex.onSuccess(tracker.type)
        finish()
      } else if (data?.getBooleanExtra("teldabex.key.restart", false) == true) {
        checkAndRequestPermissions()
      } else {
        Teldabex.onError(tracker.type, TeldabexError.CANCELED)
        finish()
      }

      rcRecording -> if (resultCode == Activity.RESULT_OK) {
        // The consent result code and data are passed on together with a fresh random mp4 file
        // name under the injected recording directory.
        val req = RecordingRequest(
          listOf(MainActivity::class.java, FaceTecSessionActivity::class.java),
          video = File(recordingDir, "${UUID.randomUUID()}.mp4"),
          resultCode = resultCode,
          data = data
        )

        // The request travels inside the connection object, not in the Intent; BIND_AUTO_CREATE
        // creates the service if it is not running.
        bindService(
          Intent(this, RecorderService::class.java),
          RecorderConnection(req, this), Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT
        )
      } else {
        Teldabex.onError(tracker.type, TeldabexError.CANCELED)
        finish()
      }
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Both steps run only on fresh creation, so recreating the activity after a configuration
    // change does not repeat them.
    if (savedInstanceState == null) LogStore.logsSender = logsSender
    if (savedInstanceState == null) {
      checkAndRequestPermissions()
    }
  }

  @Deprecated("Deprecated in Java")
  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    when (requestCode) {
      // An empty grantResults array counts as a denial.
      rcPermissions ->
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
          // permission was granted
          startRecordingFlow()
        } else {
          // permission denied: checked again when the user comes back, e.g. from the settings
          permissionPending = true
          PermissionHelper.requestWithRationale(this, PermissionRationale(this))
        }
      else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  override fun onResume() {
    super.onResume()

    // Repeats the check after a denial, for example on returning from the settings screen.
    if (permissionPending) checkAndRequestPermissions()
  }
}
