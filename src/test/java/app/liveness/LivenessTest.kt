/*
 * Runs the liveness steps in Robolectric against VerificationBackend. The setup switches active
 * liveness on or off and carries a FaceTec licence. The passive test drives the selfie camera
 * screen: the capture button starts disabled, a camera error cuts the first capture short, and
 * three delivered pictures produce one 2D upload. The active and face-authentication tests show
 * that the licence is fetched from the backend. After the refusal, the activity finishes with a
 * CANCELED error.
 */
package app.liveness

import android.app.Activity
import android.os.Looper
import android.view.View
import app.koin.KoinContextHolder
import backend.VerificationBackend
import com.otaliastudios.cameraview.CameraView
import com.teldabex.sdk.R
import com.teldabex.sdk.TeldabexError
import com.teldabex.sdk.ui.main.MainActivity
import com.teldabex.sdk.ui.main.Step
import flow.StepHistory
import flow.StepViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.deliverError
import testsupport.deliverPicture
import testsupport.idleUntil
import testsupport.startSession
import testsupport.mainActivityOn
import testsupport.step

/**
 * Liveness on a session started against the backend, whose KYC setup picks active or passive:
 * passive selfies, FaceTec's licence check.
 */
@RunWith(RobolectricTestRunner::class)
class LivenessTest {

    /**
     * active fills activeLivenessEnabled. steps lets one test replace the KYC step, for example
     * with a FaceAuthentication step.
     */
    private fun setup(active: Boolean, steps: String = """{"type": "KycIdentification", "order": 1}""") = """{"steps": [$steps],
        "sessionScreenRecording": false, "kyc": {"face": {"enabled": true, "activeLivenessEnabled": $active}},
        "faceTecLicense": {"initializationLicense": "licence-from-backend", "productionKeyText": "key", "deviceKeyIdentifier": "device"}}"""

    @After
    fun tearDown() {
        KoinContextHolder.stopKoin()
        System.clearProperty("teldabex.baseUrl")
    }

    @Test
    fun passiveLivenessSendsThreeSelfiesAndMovesOn() {
        VerificationBackend(setup(active = false)).use { backend ->
            assertTrue(startSession(backend) { setRemoveSelfieFrame(true) })
            // With setRemoveSelfieFrame(true) passed at start, the camera overlay is expected to
            // be hidden.
            val activity = mainActivityOn(Step.TAKE_FACE, Step.COMPARE).get()
            idleUntil { activity.findViewById<View>(R.id.captureButton) != null }
            assertFalse(activity.findViewById<View>(R.id.cameraOverlay).isShown)
            // The capture button starts disabled. Three seconds of main-looper idling pass before
            // it is clicked.
            assertFalse(activity.findViewById<View>(R.id.captureButton).isEnabled)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            activity.findViewById<View>(R.id.captureButton).performClick()

            // A camera error ends the first capture; the next capture alone collects and sends.
            val camera = activity.findViewById<CameraView>(R.id.cameraView)
            camera.deliverError()
            activity.findViewById<View>(R.id.captureButton).performClick()
            // Three pictures are delivered to the second capture.
            repeat(3) { camera.deliverPicture() }
            idleUntil { activity.step() == Step.COMPARE }

            // Only one 2D liveness upload is recorded: the capture cut short by the error sent
            // nothing.
            assertEquals(listOf("face-tec-liveness-2d"), backend.uploads.map { it.kind })
            assertEquals(Step.COMPARE, activity.step())
        }
    }

    @Test
    fun activeLivenessAsksFaceTecWithTheBackendsLicenceAndCancelsWhenRefused() {
        VerificationBackend(setup(active = true)).use { backend ->
            assertTrue(startSession(backend))
            val activity = mainActivityOn(Step.TAKE_FACE, Step.COMPARE).get()
            // No clicks are made: the activity finishes by itself after the licence check refuses.
            idleUntil { activity.isFinishing }

            // The licence is requested from the backend, not built into the app.
            assertTrue("GET /v1/face-tec/mobile-license" in backend.requests)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
            assertEquals(TeldabexError.CANCELED, shadowOf(activity).resultIntent.getSerializableExtra("teldabex.key.error"))
        }
    }

    @Test
    fun faceAuthenticationIsPlannedFromTheSetupAndTakesTheSameLicenceCheck() {
        VerificationBackend(setup(true, """{"type": "FaceAuthentication", "order": 1}""")).use { backend ->
            assertTrue(startSession(backend))
            // The activity is built with no step plan, so the plan can only come from the setup.
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val plan = KoinContextHolder.get().get<StepHistory>().steps
            assertTrue(plan.containsAll(listOf(Step.CAPTURE_FACE_INSTRUCTIONS, Step.FACE_AUTH)))

            // Moving straight to FACE_AUTH starts the same licence check that active liveness
            // uses.
            activity.getViewModel<StepViewModel>().moveToStep(Step.FACE_AUTH)
            idleUntil { activity.isFinishing }

            assertTrue("GET /v1/face-tec/mobile-license" in backend.requests)
            assertEquals(TeldabexError.CANCELED, shadowOf(activity).resultIntent.getSerializableExtra("teldabex.key.error"))
        }
    }
}
