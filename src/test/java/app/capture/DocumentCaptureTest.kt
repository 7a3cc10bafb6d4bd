/*
 * Runs the capture screens in Robolectric against a VerificationBackend fake and checks which
 * upload records arrive for each document type and step. Each test starts a session, sets
 * SessionState.documentType and opens MainActivity on a planned list of steps. Most tests then
 * drive the camera view with deliverPicture or deliverError and press continue. The received
 * helper flattens each upload to a "kind type part" string, so the assertions compare plain lists
 * of text.
 */
package app.capture

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.koin.KoinContextHolder
import app.session2.SessionState
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import backend.VerificationBackend
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Facing
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.MainActivity
import com.teldabex.sdk.ui.main.Step
import com.teldabex.sdk.usecase.document.DocumentType
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.deliverError
import testsupport.deliverPicture
import testsupport.idleUntil
import testsupport.photoJpeg
import testsupport.startSession
import testsupport.mainActivityOn
import testsupport.step

/**
 * The capture steps, on a session started against the backend: a picture handed in where the
 * camera delivers one, sent on continue; the proof of address also as a picked file.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentCaptureTest {

    /**
     * The backend returns this setup at session start: one KYC step with document capture on and
     * screen recording off.
     */
    private val setup = """{"steps": [{"type": "KycIdentification", "order": 1}], "sessionScreenRecording": false,
        "kyc": {"document": {"enabled": true}}}"""

    /**
     * Koin and the base URL system property live beyond a single test, so both are reset here and
     * nothing carries over into the next test's session.
     */
    @After
    fun tearDown() {
        KoinContextHolder.stopKoin()
        System.clearProperty("teldabex.baseUrl")
    }

    /**
     * The document type is written to SessionState after the session starts and before the
     * activity is built. The plan steps go straight to mainActivityOn.
     */
    private fun showing(backend: VerificationBackend, type: DocumentType, vararg plan: Step): MainActivity {
        assertTrue(startSession(backend))
        SessionState.documentType = type
        return mainActivityOn(*plan).get()
    }

    /** Takes a picture on the shown capture screen and waits for its review state. */
    private fun MainActivity.takePicture(): CameraView {
        // The camera view exists only once the step's screen is attached, so the loop waits for it
        // before looking it up.
        idleUntil { findViewById<View>(R.id.cameraView) != null }
        val camera = findViewById<CameraView>(R.id.cameraView)
        camera.deliverPicture()
        // The continue button becoming visible is the sign that the picture was taken in and the
        // review state is showing.
        idleUntil { findViewById<View>(R.id.continueButton)?.visibility == View.VISIBLE }
        return camera
    }

    /** Takes a picture, continues, and waits for the next step. */
    private fun MainActivity.capture(next: Step) {
        takePicture()
        findViewById<View>(R.id.continueButton).performClick()
        // Pressing continue sends the picture. The loop waits for the flow to reach next, and the
        // assertion then confirms that step.
        idleUntil { step() == next }
        assertEquals(next, step())
    }

    /**
     * For example, kind "document", type IdCard and part Front give "document IdCard Front". When
     * the part is blank, trim drops the trailing space, which gives "additional-document
     * SelfieWithDoc".
     */
    private fun VerificationBackend.received() = uploads.map { "${it.kind} ${it.type} ${it.part}".trim() }

    @Test
    fun anIdCardIsSentFrontThenBack() {
        VerificationBackend(setup).use { backend ->
            val activity = showing(backend, DocumentType.IdCard, Step.TAKE_DOCUMENT_FRONT, Step.TAKE_DOCUMENT_BACK, Step.COMPARE)
            // The plan is front, back, then compare. Each capture moves one step, so the uploads
            // arrive front first and back second.
            activity.capture(Step.TAKE_DOCUMENT_BACK)
            activity.capture(Step.COMPARE)

            assertEquals(listOf("document IdCard Front", "document IdCard Back"), backend.received())
        }
    }

    @Test
    fun aPassportIsSentAsItsDataPage() {
        VerificationBackend(setup).use { backend ->
            showing(backend, DocumentType.Passport, Step.TAKE_DOCUMENT_FRONT, Step.COMPARE).capture(Step.COMPARE)

            // A passport has a single planned capture, and its one upload is labelled DataPage
            // rather than Front.
            assertEquals(listOf("document Passport DataPage"), backend.received())
        }
    }

    @Test
    fun theSelfieWithTheDocumentIsTakenWithTheFrontCameraAndSentAsAnAdditionalDocument() {
        VerificationBackend(setup).use { backend ->
            val activity = showing(backend, DocumentType.IdCard, Step.TAKE_SELFIE_WITH_DOCUMENT, Step.COMPARE)
            idleUntil { activity.findViewById<View>(R.id.cameraView) != null }
            // The selfie-with-document screen must open the front camera. This is checked before
            // any picture is delivered.
            assertEquals(Facing.FRONT, activity.findViewById<CameraView>(R.id.cameraView).facing)
            activity.capture(Step.COMPARE)

            assertEquals(listOf("additional-document SelfieWithDoc"), backend.received())
        }
    }

    @Test
    fun theProofOfAddressPhotoIsSentAsAnAdditionalDocument() {
        VerificationBackend(setup).use { backend ->
            showing(backend, DocumentType.IdCard, Step.CAPTURE_POA, Step.COMPARE).capture(Step.COMPARE)

            // A photo taken on CAPTURE_POA is sent as an additional document of type
            // ProofOfAddress, not as a document part.
            assertEquals(listOf("additional-document ProofOfAddress"), backend.received())
        }
    }

    @Test
    fun aPickedPdfOrImageIsSentWithItsFileType() {
        VerificationBackend(setup).use { backend ->
            val activity = showing(backend, DocumentType.IdCard, Step.UPLOAD_POA, Step.UPLOAD_POA, Step.COMPARE)
            val dir = activity.cacheDir
            fun pick(file: File) {
                idleUntil { activity.findViewById<View>(R.id.uploadContainer) != null }
                activity.findViewById<View>(R.id.uploadContainer).performClick()
                // The click must start a GET_CONTENT picker. Robolectric records that request, and
                // receiveResult answers it with a file URI as if the user had picked the file.
                val request = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
                activity.findViewById<View>(R.id.continueButton).performClick()
            }

            // UPLOAD_POA is planned twice, so after the PDF is sent the same upload screen shows
            // again for the JPEG. The PDF file holds only a header and an end marker.
            pick(File(dir, "address.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") })
            // The second pick waits until the first upload is recorded and the upload container is
            // back on screen.
            idleUntil { backend.uploads.size == 1 && activity.findViewById<View>(R.id.uploadContainer) != null }
            pick(File(dir, "address.jpg").apply { writeBytes(photoJpeg) })
            idleUntil { activity.step() == Step.COMPARE }

            // fileType tells the two uploads apart: the .pdf pick is sent as Pdf and the .jpg pick
            // as Jpeg.
            assertEquals(listOf("ProofOfAddress Pdf", "ProofOfAddress Jpeg"), backend.uploads.map { "${it.type} ${it.fileType}" })
            assertEquals(Step.COMPARE, activity.step())
        }
    }

    @Test
    fun aFailedUploadKeepsThePictureForAnotherTryAndACameraErrorIsLogged() {
        // use closes the backend as soon as the session has started, so the upload started by the
        // later continue click fails.
        val backend = VerificationBackend(setup)
        val activity = backend.use { showing(it, DocumentType.IdCard, Step.TAKE_DOCUMENT_FRONT, Step.COMPARE) }
        val camera = activity.takePicture()
        activity.findViewById<View>(R.id.continueButton).performClick()
        // The failed upload is detected through the message that CaptureViewModel logs.
        idleUntil { VerificationLogger.messages.toList().any { it.message == "Error @ CaptureViewModel" } }

        // After the failure the flow stays on the front step with continue still visible, so the
        // same picture can be sent again.
        assertEquals(Step.TAKE_DOCUMENT_FRONT, activity.step())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.continueButton).visibility)

        // A camera error is logged with the InactiveCameraSource code as the latest message.
        camera.deliverError()
        assertEquals(VerificationEvent.InactiveCameraSource.code, VerificationLogger.messages.last().message)
    }
}
