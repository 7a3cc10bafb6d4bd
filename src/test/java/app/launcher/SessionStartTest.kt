/*
 * Starts one session against VerificationBackend with a setup that turns most options on, then
 * checks what startSession leaves in SessionState and in Teldabex.config. The steps keep their
 * setup order, and the KYC and face-authentication ids carry the backend's prefixes. Each enabled
 * setup option shows up as a config value. The backend must have received exactly one device
 * information record marked with the Mobile source.
 */
package app.launcher

import app.koin.KoinContextHolder
import app.session2.SessionState
import backend.VerificationBackend
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.enums.LivenessCheck
import com.teldabex.sdk.enums.NFCScan
import com.teldabex.sdk.usecase.document.DocumentType
import com.teldabex.sdk.usecase.session.configuration.Steps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.startSession

@RunWith(RobolectricTestRunner::class)
class SessionStartTest {

    /**
     * Two document types and ProofOfAddress are listed. Of the liveness options, only passive is
     * enabled, and NFC is marked optional.
     */
    private val setup = """
        {"steps": [{"type": "Consent", "order": 1}, {"type": "KycIdentification", "order": 2},
                   {"type": "FaceAuthentication", "order": 3}],
         "sessionScreenRecording": true,
         "kyc": {"document": {"enabled": true, "types": [{"name": "IdCard", "parts": [{"name": "Front"}, {"name": "Back"}]},
                                                          {"name": "Visa", "parts": [{"name": "Front"}]}]},
                 "face": {"enabled": true, "activeLivenessEnabled": false, "passiveLivenessEnabled": true},
                 "resultsWaiting": {"enabled": true},
                 "additionalDocument": {"enabled": true, "types": [{"name": "ProofOfAddress"}]},
                 "nfc": {"enabled": true, "type": {"name": "optional"}}}}
    """

    @After
    fun tearDown() {
        KoinContextHolder.stopKoin()
        System.clearProperty("teldabex.baseUrl")
    }


    @Test
    fun sessionStartFillsTheSessionAndTheConfigFromTheServer() {
        VerificationBackend(setup).use { backend ->
            assertTrue(startSession(backend))

            assertEquals(
                listOf(Steps.Type.Consent, Steps.Type.KycIdentification, Steps.Type.FaceAuthentication),
                SessionState.steps.map { it.type }
            )
            assertTrue(SessionState.kycId.startsWith("kyc-"))
            // Visa is in the setup but does not appear among the session's documents; only IdCard
            // does.
            assertEquals(listOf(DocumentType.IdCard), SessionState.documents.map { it.type })
            assertTrue(SessionState.proofOfAddress)
            assertTrue(SessionState.faceAuthId!!.startsWith("face-"))
            with(Teldabex.config) {
                // With screen recording, a Consent step and the waiting page all on in the setup,
                // these three flags are expected to be true.
                assertTrue(recordProcess)
                assertTrue(showTermsScreen)
                assertTrue(showIdentificationWaitingPage)
                assertEquals(LivenessCheck.Passive, livenessCheck)
                assertEquals(NFCScan.Optional, nfcScan)
            }
            // single requires exactly one device information record, so a second post during start
            // would fail the test.
            assertTrue(backend.deviceInformation.single().contains("\"source\":\"Mobile\""))
        }
    }
}
