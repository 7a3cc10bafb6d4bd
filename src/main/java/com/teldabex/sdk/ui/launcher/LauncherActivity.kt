/*
 * Runs the launch flow for a verification: it starts a session through the view model, makes sure
 * the camera (and microphone when recording) permissions are granted, and, when recording is
 * enabled, asks for screen capture consent before binding the recorder service. Control moves from
 * onCreate to the view model's success signal, then checkPermissions, then startCapture, and
 * finally to MainActivity or the capture consent screen. The results of those child screens come
 * back in onActivityResult, which either reports success or error through Teldabex and finishes,
 * or restarts the session. restartRequested is shared state linking a restart result to the next
 * session start and MainActivity launch.
 */
package com.teldabex.sdk.ui.launcher

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.launcher.RecorderServiceConnection
import app.launcher.StartSessionViewModel
import app.launcher.StartSettingsFunction
import app.session2.SessionState
import app.ui.BaseActivity
import app.util.CameraPermissionDialog
import app.verification.DebugUploader
import app.verification.LogTarget
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import com.facetec.sdk.FaceTecSessionActivity
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexError
import com.teldabex.sdk.R
import com.teldabex.sdk.recorder.RecorderService
import com.teldabex.sdk.ui.main.MainActivity
import java.io.File
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named
import screen.recorder.RecorderConfig

@OptIn(KoinInternalApi::class)
internal class LauncherActivity : BaseActivity() {

    /**
     * Set from a restart result in onActivityResult, passed to startSession and to MainActivity,
     * then cleared once MainActivity is launched.
     */
    private var restartRequested = false

    // Set from outside when the user is sent to the app settings to grant permissions
    var permissionCheckPending = false

    /**
     * Resolved lazily from the Koin root scope on first use.
     */
    private val logsSender: LogTarget by lazy { getKoin().scopeRegistry.rootScope.get<LogTarget>() }
    private val logsSaver: DebugUploader by lazy { getKoin().scopeRegistry.rootScope.get<DebugUploader>() }
    private val session: SessionState by lazy {
        getKoin().scopeRegistry.rootScope.get<SessionState>()
    }
    /**
     * The "rec" qualifier selects the recording directory among File bindings.
     */
    private val recordingDir: File by lazy {
        getKoin().scopeRegistry.rootScope.get<File>(named("rec"))
    }

    private val viewModel: StartSessionViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // True when the activity is being recreated, so the logger wiring and session start run
        // only on first creation, while observers and views are set up every time.
        val savedState = savedInstanceState != null
        setContentView(R.layout.activity_launcher)
        if (!savedState) {
            // Set logger's target
            VerificationLogger.uploader = logsSender
            VerificationLogger.debugUploader = logsSaver
            viewModel.startSession(restartRequested, Teldabex.config)
        }

        // A successful session start leads into the permission check; an error reports
        // BAD_SERVER_RESPONSE for the current kycId and closes the launcher.
        observeUnit(viewModel.success) {
            checkPermissions()
        }
        observe(viewModel.showError) {
            Teldabex.onError(session.kycId, TeldabexError.BAD_SERVER_RESPONSE)
            finish()
        }

        // The splash logo replaces the progress bar, and isLoading then drives the bar only when
        // no splash is shown.
        if (Teldabex.config.showSplashScreen) {
            setViewVisible(R.id.teldabexLogoImageView, true)
            setViewVisible(R.id.teldabexLogoDescription, true)
        } else {
            setViewVisible(R.id.progressBar, true)
        }

        observe(viewModel.isLoading) {
            if (!Teldabex.config.showSplashScreen) {
                setViewVisible(R.id.progressBar, it)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // A denial of any requested permission, or an interrupted request with no results,
            // shows the dialog that leads to the app settings.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                startCapture()
            } else {
                CameraPermissionDialog.showCameraPermissionDialog(this, StartSettingsFunction(this))
            }

            // Only this request code is handled here; any other goes to the superclass.
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Re-checks permissions when the user comes back from the app settings screen.
        if (permissionCheckPending) {
            checkPermissions()
        }
    }

    private fun checkPermissions() {
        // Cleared first so that later resumes do not check again.
        permissionCheckPending = false

        val requestedPermissions = mutableListOf<String>()
        // Capture starts only when the camera is granted and either recording is off or the
        // microphone is granted. For example, with recordProcess true and audio denied, both
        // RECORD_AUDIO and CAMERA are requested, even if the camera is already granted.
        if (
            !((Teldabex.config.recordProcess &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO
                    ) !=
                    PackageManager.PERMISSION_GRANTED)
                    || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            startCapture()
        } else {
            requestedPermissions.addAll(
                listOf(
                    takeIf { Teldabex.config.recordProcess }?.let { Manifest.permission.RECORD_AUDIO },
                    Manifest.permission.CAMERA
                ).filterNotNull()
            )
            ActivityCompat.requestPermissions(
                this,
                requestedPermissions.toTypedArray(),
                CAMERA_PERMISSION_REQUEST_CODE
            )
        }
    }

    private fun startCapture() {
        // Without recording, MainActivity opens directly; otherwise the system consent screen
        // answers under CAPTURE_STARTED.
        if (!Teldabex.config.recordProcess) {
            startMainActivity()
        } else {
            val manager: MediaProjectionManager =
                getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            startActivityForResult(manager.createScreenCaptureIntent(), CAPTURE_STARTED)
        }
    }

    fun startMainActivity() {
        startActivityForResult(
            Intent(this, MainActivity::class.java).apply {
                putExtra(EXTRA_IS_RESTART, restartRequested)
            },
            START_VERIFICATION
        )
        // Reset so that only this launch carries the restart flag.
        restartRequested = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            START_VERIFICATION -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        Teldabex.onSuccess(session.kycId)
                        finish()
                    }
                    else -> {
                        // A null intent or missing extras means no restart and a CANCELED error. A
                        // restart runs startSession again, whose success signal re-enters the
                        // permission check.
                        val restart = data?.getBooleanExtra("teldabex.key.restart", false) ?: false
                        val error = data?.getSerializableExtra("teldabex.key.error") as? TeldabexError
                            ?: TeldabexError.CANCELED
                        restartRequested = restart
                        if (restart) {
                            viewModel.startSession(restartRequested, Teldabex.config)
                        } else {
                            Teldabex.onError(session.kycId, error)
                            finish()
                        }
                    }
                }
            }
            CAPTURE_STARTED -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Start the screen recording service
                        VerificationLogger.logEvent(VerificationEvent.RecordingStarted)
                        // Each recording gets a new random file name in recordingDir; resultCode
                        // and data carry the capture consent the recorder needs.
                        val captureSettings = RecorderConfig(
                            file = File(recordingDir, "${UUID.randomUUID()}.mp4"),
                            resultCode = resultCode,
                            data = data,
                            targets = listOf(
                                MainActivity::class.java,
                                FaceTecSessionActivity::class.java
                            )
                        )

                        val recorderService = Intent(this, RecorderService::class.java)
                        // BIND_AUTO_CREATE creates the service if it is not running, and the
                        // connection receives the settings and this activity.
                        bindService(
                            recorderService,
                            RecorderServiceConnection(captureSettings, this),
                            Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT
                        )
                    }
                    else -> {
                        // Declining screen capture ends the verification as CANCELED.
                        Teldabex.onError(session.kycId, TeldabexError.CANCELED)
                        finish()
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * The request codes must stay distinct so onActivityResult and onRequestPermissionsResult
         * can tell the results apart.
         */
        const val CAMERA_PERMISSION_REQUEST_CODE = 10236
        private const val CAPTURE_STARTED = 10235
        private const val START_VERIFICATION = 10234
        private const val EXTRA_IS_RESTART = "IS_RESTART"

        /**
         * Builds a plain explicit intent with no extras.
         */
        fun getIntent(context: Context): Intent = Intent(context, LauncherActivity::class.java)
    }
}
