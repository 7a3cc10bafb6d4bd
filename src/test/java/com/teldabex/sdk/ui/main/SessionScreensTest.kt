/*
 * Runs screens whose actions call the backend, on a session that startSession opened against a
 * VerificationBackend, then checks both the step reached and the requests the backend recorded.
 */
package com.teldabex.sdk.ui.main

import android.view.View
import android.widget.EditText
import app.koin.KoinContextHolder
import backend.VerificationBackend
import com.teldabex.sdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.idleUntil
import testsupport.startSession
import testsupport.mainActivityOn
import testsupport.step

/**
 * The screens whose actions reach the backend, run on a session started against it.
 */
@RunWith(RobolectricTestRunner::class)
class SessionScreensTest {

    /**
     * Consent and Registration steps with recording off, so no capture consent is involved.
     */
    private val setup = """{"steps": [{"type": "Consent", "order": 1}, {"type": "Registration", "order": 2}],
        "sessionScreenRecording": false, "kyc": {}}"""

    @After
    fun tearDown() {
        KoinContextHolder.stopKoin()
        // Cleared so that a later test does not send requests to this test's closed backend.
        System.clearProperty("teldabex.baseUrl")
    }

    private fun showing(backend: VerificationBackend, vararg plan: Step): MainActivity {
        // The test stops here if the session could not be started.
        assertTrue(startSession(backend))
        return mainActivityOn(*plan).get()
    }

    @Test
    fun registrationSendsANineCharacterCode() {
        VerificationBackend(setup).use { backend ->
            val activity = showing(backend, Step.REGISTRATION, Step.COMPARE)
            idleUntil { activity.findViewById<View>(R.id.submitButton) != null }
            val submit = activity.findViewById<View>(R.id.submitButton)
            val code = activity.findViewById<EditText>(R.id.personalCodeEditText)
            // Submit stays disabled until the personal code has nine characters: eight leave it
            // off, and nine enable it.
            assertFalse(submit.isEnabled)

            code.setText("12345678")
            assertFalse(submit.isEnabled)
            code.setText("123456789")
            submit.performClick()
            idleUntil { activity.step() == Step.COMPARE }

            assertEquals(Step.COMPARE, activity.step())
            // The single registration body sent holds the code exactly as typed.
            assertTrue(backend.registrations.single().contains("\"personalCode\":\"123456789\""))
        }
    }

    @Test
    fun decliningTheTermsAbortsTheIdentification() {
        VerificationBackend(setup).use { backend ->
            val activity = showing(backend, Step.TERMS, Step.REGISTRATION)
            idleUntil { activity.findViewById<View>(R.id.declineButton) != null }

            activity.findViewById<View>(R.id.declineButton).performClick()
            idleUntil { activity.isFinishing }

            assertTrue(activity.isFinishing)
            // Declining finishes the activity and sends a PUT to the abort path of identification
            // iv-1.
            assertTrue("PUT /v1/identity-verifications/iv-1/abort" in backend.requests)
        }
    }
}
