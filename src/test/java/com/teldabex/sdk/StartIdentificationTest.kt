/*
 * Tests the public entry point the way a host app uses it: init with a config, startIdentification
 * with a result listener, then the launcher activity that starts the session against a local
 * VerificationBackend and opens MainActivity. Robolectric does not start activities by itself.
 * Each test therefore builds every activity from the recorded intent and passes results back to
 * the launcher by hand with receiveResult. results collects what the listener receives. The cases
 * cover the start screen and a restart, an interrupted camera permission request, keeping
 * credentials out of the logs, two runs in a row, and a setup with no steps.
 */
package com.teldabex.sdk

import android.Manifest
import android.app.Activity
import android.content.Intent
import app.koin.KoinContextHolder
import backend.VerificationBackend
import com.teldabex.sdk.ui.launcher.LauncherActivity
import com.teldabex.sdk.ui.main.MainActivity
import com.teldabex.sdk.ui.main.Step
import language.StartFragment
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
import org.robolectric.shadows.ShadowDialog
import testsupport.click
import testsupport.idleUntil
import testsupport.step

@RunWith(RobolectricTestRunner::class)
class StartIdentificationTest {

    private val setup = """
        {"steps": [{"type": "Consent", "order": 1}, {"type": "Registration", "order": 2}, {"type": "KycIdentification", "order": 3}],
         "sessionScreenRecording": false,
         "kyc": {"document": {"enabled": true, "types": [{"name": "IdCard", "parts": [{"name": "Front"}, {"name": "Back"}]},
                                                          {"name": "Passport", "parts": [{"name": "DataPage"}]}]},
                 "face": {"enabled": false}, "resultsWaiting": {"enabled": false},
                 "additionalDocument": {"enabled": false}, "nfc": {"enabled": false}}}
    """

    @After
    fun tearDown() {
        KoinContextHolder.stopKoin()
        System.clearProperty("teldabex.baseUrl")
    }


    /**
     * JUnit creates a new test instance for every test, so each one starts with an empty list.
     */
    private val results = mutableListOf<String>()

    /** Plays the host: starts the identification with the camera granted and opens the launcher. */
    private fun startIdentification(backend: VerificationBackend, grantCamera: Boolean = true): Activity {
        // The backend address is set before init and start, and tearDown clears it.
        System.setProperty("teldabex.baseUrl", backend.url)
        val app = RuntimeEnvironment.getApplication()
        // With the camera already granted the launcher proceeds. The permission test leaves it
        // ungranted so the request can be observed.
        if (grantCamera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        Teldabex.init(TeldabexConfig.Builder().setIdentificationId("iv-3").recordProcess(false).build())
        Teldabex.startIdentification(app, object : Teldabex.ResultListener {
            override fun onFailure(identificationId: String, error: TeldabexError) { results += "failure $error" }
            override fun onSuccess(identificationId: String) { results += "success" }
        })
        // startIdentification only records the launcher intent on the shadow application, so the
        // launcher is built here from that intent.
        return Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** The next MainActivity that the launcher starts. */
    private fun mainActivityStartedBy(launcher: Activity): Intent {
        var intent: Intent? = null
        idleUntil {
            // Each nextStartedActivity call takes one intent off the queue. Any intent that is not
            // for MainActivity is dropped while waiting.
            intent = shadowOf(launcher).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }
            intent != null
        }
        return intent!!
    }

    @Test
    fun startIdentificationShowsTheStartScreenAfterTheSessionStarts() {
        VerificationBackend(setup).use { backend ->
            val launcher = startIdentification(backend)
            val mainIntent = mainActivityStartedBy(launcher)

            val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
            idleUntil { main.supportFragmentManager.fragments.any { it is StartFragment } }
            assertTrue(main.supportFragmentManager.fragments.any { it is StartFragment })
            // The session start shows up as this POST in the backend's request list.
            assertTrue("POST /v1/kyc-identifications" in backend.requests)

            // A restart from the flow resubmits the identification and opens the flow again.
            shadowOf(launcher).receiveResult(mainIntent, Activity.RESULT_CANCELED, Intent().putExtra("teldabex.key.restart", true))
            // The new MainActivity intent carries IS_RESTART, and the backend has seen a PUT
            // ending in /resubmit.
            assertTrue(mainActivityStartedBy(launcher).getBooleanExtra("IS_RESTART", false))
            assertTrue(backend.requests.any { it.startsWith("PUT /v1/kyc-identifications/") && it.endsWith("/resubmit") })
            // A restart is not a result, so the listener has received neither success nor failure.
            assertTrue(results.isEmpty())
        }
    }

    @Test
    fun anInterruptedPermissionRequestOffersTheSettingsInsteadOfStartingTheFlow() {
        VerificationBackend(setup).use { backend ->
            val launcher = startIdentification(backend, grantCamera = false)
            // The launcher asks for the permission only after some idling, so the test waits until
            // a request is recorded.
            idleUntil { shadowOf(launcher).lastRequestedPermission != null }

            // Empty permission and grant arrays are what an interrupted request delivers. The
            // launcher is expected to show a dialog instead of starting MainActivity.
            launcher.onRequestPermissionsResult(shadowOf(launcher).lastRequestedPermission.requestCode, emptyArray(), IntArray(0))

            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            // generateSequence drains every started intent, and none of them may be for
            // MainActivity.
            assertTrue(generateSequence { shadowOf(launcher).nextStartedActivity }.none { it.component?.className == MainActivity::class.java.name })
        }
    }

    @Test
    fun theLoggedConfigurationHidesTheCredentialsAndTheToken() {
        // No backend or launcher activity is used here: the config is already in the logs once
        // startIdentification returns.
        Teldabex.init(TeldabexConfig.Builder().setIdentificationId("iv-3").setCredentials("anna", "pass-1").setToken("token-1").build())
        Teldabex.startIdentification(RuntimeEnvironment.getApplication(), object : Teldabex.ResultListener {
            override fun onFailure(identificationId: String, error: TeldabexError) {}
            override fun onSuccess(identificationId: String) {}
        })

        val logs = Teldabex.getLogs()
        assertTrue("identityVerificationId=iv-3" in logs)
        // The id must appear in the log text, but the user name, password and token must not
        // appear anywhere in it.
        assertFalse("anna" in logs || "pass-1" in logs || "token-1" in logs)
    }

    @Test
    fun twoIdentificationsInARowBothReachTheirResult() {
        VerificationBackend("""{"steps": [{"type": "KycIdentification", "order": 1}], "sessionScreenRecording": false, "kyc": {}}""").use { backend ->
            repeat(2) {
                val launcher = startIdentification(backend)
                val mainIntent = mainActivityStartedBy(launcher)
                val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()

                // With only a KycIdentification step and no KYC parts enabled, the start button
                // leads straight to SUCCESS.
                main.click(R.id.teldabexStartButton)
                idleUntil { main.step() == Step.SUCCESS }
                main.click(R.id.teldabexCloseButton)
                // The main activity's result code and intent are handed to the launcher, which
                // reports them to the listener.
                shadowOf(launcher).receiveResult(mainIntent, shadowOf(main).resultCode, shadowOf(main).resultIntent)
            }
            assertEquals(listOf("success", "success"), results)
        }
    }

    @Test
    fun aSetupWithoutStepsEndsWithABadServerResponseForTheListener() {
        VerificationBackend("""{"steps": [], "sessionScreenRecording": false, "kyc": {}}""").use { backend ->
            val launcher = startIdentification(backend)
            val mainIntent = mainActivityStartedBy(launcher)

            val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
            // MainActivity's result is read right after setup, with no clicks, and passed to the
            // launcher as is.
            shadowOf(launcher).receiveResult(mainIntent, shadowOf(main).resultCode, shadowOf(main).resultIntent)

            // The expected text is the string form of the error passed to onFailure, prefixed with
            // "failure".
            assertEquals(listOf("failure BAD_SERVER_RESPONSE(message=bad response from server)"), results)
        }
    }
}
