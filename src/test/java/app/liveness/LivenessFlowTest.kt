/*
 * Gives hand-made FaceTecSessionResult objects to LivenessFlow.onSessionResult. One list records
 * both the calls on FaceTec's result callback and the flow's own success and error lambdas, so it
 * shows that FaceTec's callback is answered before the flow's outcome. A completed session is
 * uploaded as a 3D enrolment and then succeeds. An unsuccessful one is only retried. When the
 * backend is gone, the upload fails, FaceTec is told to cancel and the flow reports ErrorState.
 */
package app.liveness

import app.koin.KoinContextHolder
import backend.VerificationBackend
import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.facetec.sdk.FaceTecSessionResult
import com.facetec.sdk.FaceTecSessionStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.idleUntil
import testsupport.startSession

/**
 * What the flow does with a FaceTec session's result (the licence check keeps a real session from
 * running here, so the results are handed in as FaceTec would give them).
 */
@RunWith(RobolectricTestRunner::class)
class LivenessFlowTest {

    /**
     * Typed Any because it collects the callbacks' strings and also the LivenessState that the
     * error lambda receives.
     */
    private val outcomes = mutableListOf<Any>()
    private val callback = object : FaceTecFaceScanResultCallback {
        override fun succeed() { outcomes += "succeed" }
        override fun retry() { outcomes += "retry" }
        override fun cancel() { outcomes += "cancel" }
    }

    /**
     * Each result carries one audit image, an empty low-quality list and fixed Base64 strings.
     * Only the status changes between tests.
     */
    private fun result(status: FaceTecSessionStatus) = object : FaceTecSessionResult {
        override fun getStatus() = status
        override fun getSessionId() = "facetec-session"
        override fun getFaceScanBase64() = "c2Nhbg=="
        override fun getAuditTrailCompressedBase64() = arrayOf("YXVkaXQ=")
        override fun getLowQualityAuditTrailCompressedBase64() = arrayOf<String>()
    }

    private val setup = """{"steps": [{"type": "KycIdentification", "order": 1}], "kyc": {"face": {"enabled": true, "activeLivenessEnabled": true}}}"""

    private fun flow(backend: VerificationBackend): LivenessFlow {
        assertTrue(startSession(backend))
        // The success lambda adds "success", and the error lambda adds whatever state it is given.
        return LivenessFlow(LivenessViewModel(KoinContextHolder.get().get()), { outcomes += "success" }, { outcomes += it })
    }

    @After
    fun tearDown() {
        KoinContextHolder.stopKoin()
        System.clearProperty("teldabex.baseUrl")
    }

    @Test
    fun aCompletedSessionIsUploadedThenSucceeds() {
        VerificationBackend(setup).use { backend ->
            flow(backend).onSessionResult(result(FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY), callback)
            idleUntil { "success" in outcomes }

            assertEquals(listOf("succeed", "success"), outcomes)
            // The single upload kind shows the completed session went to the 3D enrolment, not the
            // 2D liveness upload.
            assertEquals(listOf("face-tec-enrollment-3d"), backend.uploads.map { it.kind })
        }
    }

    @Test
    fun anUnsuccessfulSessionIsRetriedAndAFailedUploadEndsTheFlow() {
        // use closes the backend right after the session starts, so any later upload fails.
        val flow = VerificationBackend(setup).use { flow(it) }

        flow.onSessionResult(result(FaceTecSessionStatus.SESSION_UNSUCCESSFUL), callback)
        idleUntil { outcomes.isNotEmpty() }
        // An unsuccessful session is only retried, and the backend is not called, so the closed
        // backend makes no difference yet.
        assertEquals(listOf("retry"), outcomes)

        flow.onSessionResult(result(FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY), callback)
        idleUntil { outcomes.size == 3 }
        // Waiting for three entries covers the cancel sent to FaceTec and the ErrorState the flow
        // reports after the failed upload.
        assertEquals(listOf("retry", "cancel", LivenessState.ErrorState), outcomes)
    }
}
