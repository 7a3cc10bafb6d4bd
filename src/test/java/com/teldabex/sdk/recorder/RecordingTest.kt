/*
 * Drives the identification with session recording on, under Robolectric against a
 * VerificationBackend: the launcher asks for screen-capture consent, a granted answer binds
 * RecorderService and opens MainActivity at COMPARE, and the recording is uploaded there. The
 * helpers depend on call order: launcherAskingConsent runs first, and the consent intent it
 * returns is what recordingAtCompare answers. The RecorderHolder lifecycle they wait for is reset
 * after each test.
 */
package com.teldabex.sdk.recorder

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import app.koin.KoinContextHolder
import backend.VerificationBackend
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexConfig
import com.teldabex.sdk.TeldabexError
import com.teldabex.sdk.ui.launcher.LauncherActivity
import com.teldabex.sdk.ui.main.MainActivity
import com.teldabex.sdk.ui.main.Step
import interrupted.InterruptedFragment
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import screen.recorder.RecorderHolder
import testsupport.handInRecording
import testsupport.idleUntil
import testsupport.projectionGranted
import testsupport.mainActivityOn
import testsupport.step

/**
 * The flow recorded: consent, the recorder service, and the recording's upload at COMPARE. Screen
 * capture and the encoder are devices: the run grants consent with a projection as the system
 * would, and hands an MP4 in where the encoder would have written it.
 */
@RunWith(RobolectricTestRunner::class)
class RecordingTest {

    /**
     * A single KYC step with sessionScreenRecording true makes the flow ask for capture consent
     * before MainActivity.
     */
    private val setup = """{"steps": [{"type": "KycIdentification", "order": 1}], "sessionScreenRecording": true, "kyc": {}}"""
    private val results = mutableListOf<String>()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        KoinContextHolder.stopKoin()
        System.clearProperty("teldabex.baseUrl")
        // Cleared so that a later test's wait for a non-null lifecycle cannot pass on this test's
        // recorder.
        RecorderHolder.lifecycle = null
    }

    /** Starts the identification with recording on and returns the launcher asking for consent. */
    private fun launcherAskingConsent(backend: VerificationBackend): Pair<LauncherActivity, Intent> {
        // Set before init and startIdentification so that the SDK's requests go to this backend.
        System.setProperty("teldabex.baseUrl", backend.url)
        // With both permissions already granted, the launcher asks for no runtime permission and
        // goes straight to the consent request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        Teldabex.init(TeldabexConfig.Builder().setIdentificationId("iv-9").recordProcess(true).build())
        Teldabex.startIdentification(app, object : Teldabex.ResultListener {
            override fun onFailure(identificationId: String, error: TeldabexError) { results += "failure $error" }
            override fun onSuccess(identificationId: String) { results += "success" }
        })
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        var consent: Intent? = null
        idleUntil {
            // Any activity the launcher starts for a result, other than itself, is taken as the
            // consent prompt; each poll consumes one started intent.
            consent = shadowOf(launcher).nextStartedActivityForResult?.intent?.takeIf { it.component?.className != LauncherActivity::class.java.name }
            consent != null
        }
        return launcher to consent!!
    }

    /**
     * Grants consent, lets the recorder service start, hands the MP4 in where the encoder writes,
     * and returns the MainActivity that the launcher opens at COMPARE, with the video file.
     */
    private fun recordingAtCompare(backend: VerificationBackend, beforeCompare: () -> Unit = {}): Pair<MainActivity, File> {
        val (launcher, consent) = launcherAskingConsent(backend)
        val service = Robolectric.buildService(RecorderService::class.java).create().get()
        // Registers this service's binder so that the launcher's bindService reaches this
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RecorderService::class.java), service.onBind(null))

        shadowOf(launcher).receiveResult(consent, Activity.RESULT_OK, projectionGranted())
        var main: Intent? = null
        idleUntil {
            // The elvis keeps the MainActivity intent once it is seen, because reading
            // nextStartedActivityForResult consumes it while the loop still waits for the
            // lifecycle.
            main = main ?: shadowOf(launcher).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == MainActivity::class.java.name }
            main != null && RecorderHolder.lifecycle != null
        }
        // The service must have posted a foreground notification once recording began.
        assertTrue(shadowOf(service).lastForegroundNotification != null)

        val video = handInRecording()

        // Runs after the video exists but before MainActivity is created, so a test can break the
        // backend just before the upload.
        beforeCompare()
        return mainActivityOn(Step.COMPARE, Step.SUCCESS, Step.FINISH, intent = main).get() to video
    }

    @Test
    fun theRecordingStartsWithConsentAndReachesTheBackendAtCompare() {
        VerificationBackend(setup).use { backend ->
            val (activity, video) = recordingAtCompare(backend)
            idleUntil { activity.step() == Step.SUCCESS }

            // Exactly one upload, of the recording kind, is expected, and the local file is
            // deleted after it.
            assertEquals(listOf("session-screen-recording"), backend.uploads.map { it.kind })
            assertFalse(video.exists())
        }
    }

    @Test
    fun anUploadFailingThreeTimesDeletesTheRecordingAndRestarts() {
        // Not wrapped in use, because the backend is closed inside beforeCompare to make every
        // upload fail.
        val backend = VerificationBackend(setup)
        var start = 0L
        val (activity, video) = recordingAtCompare(backend) { backend.close(); start = System.currentTimeMillis() }
        // Three tries, two and then four seconds apart.
        idleUntil(timeout = Duration.ofSeconds(20)) { activity.isFinishing }

        // Waits of 2000 ms and then 4000 ms between the three tries give at least 6000 ms from
        // closing the backend to finishing.
        assertTrue("${System.currentTimeMillis() - start} ms", System.currentTimeMillis() - start >= 6000)
        // After the last failure, the activity finishes asking for a restart, and the recording is
        // deleted.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("teldabex.key.restart", false))
        assertFalse(video.exists())
    }

    @Test
    fun refusedConsentCancels() {
        VerificationBackend(setup).use { backend ->
            val (launcher, consent) = launcherAskingConsent(backend)

            // Answering the consent prompt with RESULT_CANCELED ends the identification before
            // MainActivity opens, with a single CANCELED failure.
            shadowOf(launcher).receiveResult(consent, Activity.RESULT_CANCELED, null)

            assertEquals(listOf("failure ${TeldabexError.CANCELED}"), results)
        }
    }

    @Test
    fun withoutARecordingTheFlowIsInterrupted() {
        VerificationBackend(setup).use { backend ->
            launcherAskingConsent(backend)
            // MainActivity is built without the launcher's intent while consent is still
            // unanswered, so no recorder runs and no file is handed in.
            val activity = mainActivityOn(Step.COMPARE, Step.SUCCESS, Step.FINISH).get()
            idleUntil { activity.supportFragmentManager.fragments.any { it is InterruptedFragment } }

            assertTrue(activity.supportFragmentManager.fragments.any { it is InterruptedFragment })
            assertTrue(backend.uploads.isEmpty())
        }
    }
}
