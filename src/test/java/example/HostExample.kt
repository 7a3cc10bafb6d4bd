/*
 * Runs the whole SDK flow once as a host app would, as a JUnit test under Robolectric. run starts
 * the backend and the identification, then loops over what LauncherActivity starts, answering the
 * permission request or the consent on the way, until MainActivity is opened. drive then acts on
 * each MainActivity step through act until the flow finishes. The MainActivity result is handed
 * back to the launcher, and everything the backend received is printed last.
 */
package example

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.mlkit.vision.text.TextRecognition
import com.otaliastudios.cameraview.CameraView
import backend.VerificationBackend
import com.teldabex.sdk.R
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexConfig
import com.teldabex.sdk.TeldabexError
import com.teldabex.sdk.recorder.RecorderService
import com.teldabex.sdk.ui.launcher.LauncherActivity
import com.teldabex.sdk.ui.main.MainActivity
import com.teldabex.sdk.ui.main.Step
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import screen.recorder.RecorderHolder
import testsupport.PlayServicesPresent
import testsupport.PlayedChip
import testsupport.deliverFrame
import testsupport.deliverPicture
import testsupport.handInRecording
import testsupport.idleUntil
import testsupport.presentTag
import testsupport.projectionGranted
import testsupport.step

/**
 * Plays the host app and its user: starts the replacement backend with the setup file named by
 * -Dsetup, starts the identification and launches each activity the SDK starts, granting the
 * camera (-Dcamera=grant|deny) and the screen-capture consent (-Dconsent=grant|refuse) or not.
 * On each screen it does what a user would: taps the way forward, picks -Ddocument (IdCard or
 * Passport), hands a JPEG in where the camera takes a picture, a PDF where the file picker
 * returns one, MRZ text where ML Kit reads it and a passport chip holding that MRZ where NFC finds
 * one (-Dchip=none: a tag without a chip). It prints each step shown, the listener's result and
 * what the backend received.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class, PlayedChip::class], instrumentedPackages = ["com.google.android.gms.common"])
class HostExample {

    /**
     * Any value other than Passport, or none, makes SELECT_DOCUMENT pick the ID card.
     */
    private val document = System.getProperty("document") ?: "IdCard"
    /**
     * The same MRZ text is given to text recognition and, unless -Dchip=none, is also written into
     * the played chip.
     */
    private val mrz = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10"

    @Test
    fun run() {
        val setup = File(System.getProperty("setup") ?: "example/setup.json").readText()
        // Only the exact value deny withholds the camera; any other value, or none, grants it.
        val grantCamera = System.getProperty("camera") != "deny"
        VerificationBackend(setup).use { backend ->
            System.setProperty("teldabex.baseUrl", backend.url)
            val app = RuntimeEnvironment.getApplication()
            // Granting both up front means the launcher asks for no runtime permission; when they
            // are denied, it requests one and the loop below answers it.
            if (grantCamera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            // Declares the NFC feature on the package manager, as a device with NFC would.
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
            Teldabex.init(TeldabexConfig.Builder().setIdentificationId("example-iv").build())
            Teldabex.startIdentification(app, object : Teldabex.ResultListener {
                override fun onFailure(identificationId: String, error: TeldabexError) = println("Result: onFailure($identificationId, $error)")
                override fun onSuccess(identificationId: String) = println("Result: onSuccess($identificationId)")
            })

            val launcher = Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            var main: Intent? = null
            // Stops once MainActivity's intent is found or the launcher finishes.
            while (main == null && !launcher.isFinishing) {
                var started: Intent? = null
                idleUntil {
                    // Each wait ends on a started activity other than the launcher, a permission
                    // request, or the launcher finishing.
                    started = shadowOf(launcher).nextStartedActivityForResult?.intent?.takeIf { it.component?.className != LauncherActivity::class.java.name }
                    started != null || shadowOf(launcher).lastRequestedPermission != null || launcher.isFinishing
                }
                when {
                    // Branches are tried in order: MainActivity's intent is kept; any other
                    // started activity with no permission pending is taken as the consent prompt;
                    // a pending request is answered with every permission denied, which ends the
                    // loop.
                    started?.component?.className == MainActivity::class.java.name -> main = started
                    shadowOf(launcher).lastRequestedPermission == null && started != null -> consent(launcher, started!!)
                    shadowOf(launcher).lastRequestedPermission != null -> {
                        val request = shadowOf(launcher).lastRequestedPermission
                        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
                        // Prints whether the launcher then showed a dialog; on this path
                        // MainActivity is never opened.
                        println("Camera denied; settings dialog shown: ${ShadowDialog.getLatestDialog()?.isShowing == true}")
                        break
                    }
                }
            }
            main?.let { intent ->
                val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
                controller.drive()
                val activity = controller.get()
                // Hands MainActivity's result code and intent back to the launcher, as the answer
                // to the request that started it.
                shadowOf(launcher).receiveResult(intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            }
            println("Backend received:")
            backend.requests.forEach { println("  $it") }
            backend.uploads.forEach { println("  upload ${it.kind} ${it.type} ${it.part} ${it.fileType} (${it.bytes} bytes)") }
            // For each nfc upload, prints the listed fields of its body, printing null for any
            // field that is absent.
            backend.uploads.filter { it.kind == "nfc" }.forEach { upload ->
                println("  chip: " + listOf("firstName", "lastName", "cardNumber", "nationalNumber", "birthDate", "expireDate", "nationality", "gender")
                    .joinToString { "$it ${upload.body.get(it)?.asString}" })
            }
            backend.logs.forEach { println("  log $it") }
        }
    }

    /** Answers the screen-capture consent; granted, the recorder service starts as the system binds it. */
    private fun consent(launcher: LauncherActivity, request: Intent) {
        // Only the exact value refuse refuses; the launcher then gets RESULT_CANCELED with no
        // data.
        if (System.getProperty("consent") == "refuse") {
            println("Screen capture consent refused")
            shadowOf(launcher).receiveResult(request, Activity.RESULT_CANCELED, null)
            return
        }
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(RecorderService::class.java).create().get()
        // The service's binder is registered before consent is granted, so that the launcher's
        // bind reaches it.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RecorderService::class.java), service.onBind(null))
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, projectionGranted())
        // Waits for the recorder to start before handing in the file where its encoder would
        // write.
        idleUntil { RecorderHolder.lifecycle != null }
        println("Screen capture consent granted; recording into ${handInRecording()}")
    }

    /** Acts on each screen until the flow finishes or stops moving. */
    private fun ActivityController<MainActivity>.drive() {
        val activity = get()
        var shown: Step? = null
        var done = false
        var rounds = 0
        // At most 600 rounds of 250 ms of looper time each, 150 seconds in all, bound a flow that
        // stops moving; the 20 ms sleep gives other threads real time to run.
        while (!activity.isFinishing && rounds++ < 600) {
            val step = activity.step()
            if (step != shown) {
                println("MainActivity shows $step: ${activity.supportFragmentManager.fragments.map { it::class.simpleName }}")
                shown = step
                // A new step clears done, so act is called on each round until it returns true
                // once for that step.
                done = false
            }
            if (!done) done = act(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(20)
        }
    }

    private fun ActivityController<MainActivity>.act(step: Step): Boolean {
        val activity = get()
        // Clicks only a view that is present, shown and enabled, and returns whether it clicked.
        fun click(id: Int) = activity.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }?.let { it.performClick(); true } ?: false
        return when (step) {
            // Nine characters is the length that enables the submit button.
            Step.REGISTRATION -> activity.findViewById<EditText>(R.id.personalCodeEditText)?.let { it.setText("123456789"); click(R.id.submitButton) } ?: false
            Step.SELECT_DOCUMENT -> click(if (document == "Passport") R.id.passportButton else R.id.idCardButton)
            // Returns true only once continue can be clicked; until then, each round hands a
            // picture to the camera and returns false so the next round tries again.
            Step.TAKE_DOCUMENT_FRONT, Step.TAKE_DOCUMENT_BACK, Step.TAKE_SELFIE_WITH_DOCUMENT, Step.CAPTURE_POA -> click(R.id.continueButton) ||
                activity.findViewById<CameraView>(R.id.cameraView)?.deliverPicture().let { false }
            Step.TAKE_FACE -> click(R.id.captureButton) && activity.findViewById<CameraView>(R.id.cameraView).let { camera ->
                repeat(3) { camera.deliverPicture() }
                true
            }
            // The picker request started by the tap is answered with a file URI to a small PDF
            // written to the cache, and then continue is tapped.
            Step.UPLOAD_POA -> click(R.id.uploadContainer) && shadowOf(activity).nextStartedActivityForResult.let { request ->
                val pdf = File(activity.cacheDir, "address.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
                click(R.id.continueButton)
            }
            // Waits for the camera view, then gives the MRZ text to text recognition and delivers
            // a frame for it to read.
            Step.SCAN_MRZ -> activity.findViewById<View>(R.id.cameraView) != null && run {
                TextRecognition.handIn(mrz)
                deliverFrame(activity)
                true
            }
            Step.CAPTURE_DOCUMENT_NFC_INSTRUCTIONS -> {
                shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(true)
                click(R.id.teldabexNfcScanInstructionsStart)
            }
            // Returns false until the adapter holds an intent; then it inserts the chip unless
            // -Dchip=none and presents a tag.
            Step.SCAN_NFC -> shadowOf(NfcAdapter.getDefaultAdapter(activity)).intent?.let {
                if (System.getProperty("chip") != "none") PlayedChip.insert(mrz)
                presentTag()
                idleUntil { activity.findViewById<View>(R.id.successImage)?.isShown == true || activity.step() != Step.SCAN_NFC }
                // If the step is still SCAN_NFC, the start button is tapped to leave it.
                activity.step() != Step.SCAN_NFC || click(R.id.teldabexDocumentInstructionsStart)
            } ?: false
            Step.IDENTIFICATION_WAITING_PAGE_RESULT -> click(R.id.teldabexWaitingPageCloseButton) || click(R.id.teldabexWaitingPageResultButton)
            else -> listOf(
                R.id.teldabexStartButton, R.id.acceptButton, R.id.teldabexDocumentInstructionsStart, R.id.teldabexNoticePrimaryButton,
                R.id.teldabex_mrz_scan_result_button, R.id.teldabexNfcScanFailureTryAlternative, R.id.teldabexCloseButton,
            ).any(::click)
        }
    }
}
