package example

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import backend.VerificationBackend
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexConfig
import com.teldabex.sdk.TeldabexError
import com.teldabex.sdk.ui.launcher.LauncherActivity
import com.teldabex.sdk.ui.main.MainActivity
import flow.StepViewModel
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.idleUntil
import org.robolectric.shadows.ShadowDialog

/**
 * Plays the host app: starts the replacement backend with the setup file named by -Dsetup, starts
 * the identification and launches each activity the SDK starts, granting the camera or not as
 * -Dcamera says (grant or deny), and prints what the SDK shows and what the backend received.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {


    @Test
    fun run() {
        val setup = File(System.getProperty("setup") ?: "example/setup.json").readText()
        val grantCamera = System.getProperty("camera") != "deny"
        VerificationBackend(setup).use { backend ->
            System.setProperty("teldabex.baseUrl", backend.url)
            val app = RuntimeEnvironment.getApplication()
            if (grantCamera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            Teldabex.init(TeldabexConfig.Builder().setIdentificationId("example-iv").recordProcess(false).build())
            Teldabex.startIdentification(app, object : Teldabex.ResultListener {
                override fun onFailure(identificationId: String, error: TeldabexError) = println("Result: onFailure($identificationId, $error)")
                override fun onSuccess(identificationId: String) = println("Result: onSuccess($identificationId)")
            })

            val launcher = Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            var main: Intent? = null
            idleUntil {
                main = shadowOf(launcher).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }
                main != null || shadowOf(launcher).lastRequestedPermission != null || launcher.isFinishing
            }
            if (main == null && !grantCamera) {
                val request = shadowOf(launcher).lastRequestedPermission
                launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
                println("Camera denied; settings dialog shown: ${ShadowDialog.getLatestDialog()?.isShowing == true}")
            }
            main?.let { intent ->
                val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
                idleUntil { activity.isFinishing || activity.supportFragmentManager.fragments.isNotEmpty() }
                if (!activity.isFinishing) {
                    val step = (activity as FragmentActivity).getViewModel<StepViewModel>().step.value
                    println("MainActivity shows $step: ${activity.supportFragmentManager.fragments.map { it::class.simpleName }}")
                }
                val result = shadowOf(activity)
                if (activity.isFinishing) {
                    shadowOf(launcher).receiveResult(intent, result.resultCode, result.resultIntent)
                }
            }
            println("Backend received:")
            backend.requests.forEach { println("  $it") }
        }
    }
}
