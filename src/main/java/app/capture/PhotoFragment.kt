/*
 * Runs one document-capture step: onCreate combines the capture mode with
 * SessionState.documentType to pick a DocumentCaptureType. It stores that type on the view model
 * and posts it to startCamera. The startCamera and stopCamera observers switch the screen between
 * live camera and review states. A snapshot goes through CameraCaptureListener to
 * PictureTakenCallback, which posts stopCamera with the same type. Try again reposts startCamera,
 * and continue sends the document. The completed signal then advances the shared step chosen by
 * mode.
 */
package app.capture

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import capture.CaptureMode
import app.session2.SessionState
import app.ui.BaseFragment
import app.ui.setValueSafely
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import com.teldabex.sdk.R
import com.teldabex.sdk.error.BadDocumentTypeException
import com.teldabex.sdk.ui.main.Step
import com.teldabex.sdk.usecase.document.DocumentType
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Facing
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Capture screen for one document step. The capture mode passed in newInstance decides
 * the capture type, the camera facing and which step completion advances.
 */
internal class PhotoFragment : BaseFragment(R.layout.teldabex_fragment_photo) {

    companion object {
        /**
         * The bundle key must match the one the lazy mode property reads, or every instance falls
         * back to FrontSide.
         */
        fun newInstance(mode: CaptureMode): PhotoFragment {
            val bundle = Bundle().apply {
                putSerializable("teldabex.key.mode", mode)
            }
            return PhotoFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * The capture view model is scoped to this fragment, while the step view model comes from
     * Koin's sharedViewModel, so step changes made here reach the rest of the flow.
     */
    val viewModel: CaptureViewModel by viewModel()
    val stepViewModel: StepViewModel by sharedViewModel()

    val mode: CaptureMode by lazy {
        // A missing or non-CaptureMode argument falls back to FrontSide, which captures
        // the front side of ID cards and driver licenses.
        arguments?.getSerializable("teldabex.key.mode") as? CaptureMode ?: CaptureMode.FrontSide
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // PictureTakenCallback reads mode to choose its log event, so it is set before any
        // picture can be taken.
        viewModel.mode = mode

        // When documentType is null, no capture type is chosen, startCamera is not posted, no page
        // event is logged and try again stays inert.
        SessionState.documentType?.also { type ->
            val captureType = when {
                mode == CaptureMode.SelfieWithDocumentMode -> DocumentCaptureType.SelfieWithDocumentCaptureType
                mode == CaptureMode.ProofOfAddressCapture -> DocumentCaptureType.ProofOfAddressCaptureType
                else -> when (type) {
                    DocumentType.Passport -> DocumentCaptureType.PassportCaptureType
                    // Every mode but FrontSide that reaches this branch maps to the back side.
                    DocumentType.IdCard -> if (mode is CaptureMode.FrontSide) DocumentCaptureType.IdCardFrontCaptureType else DocumentCaptureType.IdCardBackCaptureType
                    DocumentType.DriverLicense -> if (mode is CaptureMode.FrontSide) DocumentCaptureType.DriverLicenseFrontCaptureType else DocumentCaptureType.DriverLicenseBackCaptureType
                    else -> throw BadDocumentTypeException()
                }
            }
            // currentType is kept so that PictureTakenCallback and the try-again button can repost
            // the same type later.
            viewModel.currentType = captureType
            viewModel.startCamera.setValueSafely(captureType)

            // One page-view event is logged per capture type, once per onCreate.
            when (viewModel.currentType) {
                DocumentCaptureType.PassportCaptureType -> VerificationLogger.logEvent(VerificationEvent.DocumentPassportFrontPage)

                DocumentCaptureType.IdCardFrontCaptureType -> VerificationLogger.logEvent(VerificationEvent.DocumentIdCardFrontPage)

                DocumentCaptureType.IdCardBackCaptureType -> VerificationLogger.logEvent(VerificationEvent.DocumentIdCardBackPage)

                DocumentCaptureType.DriverLicenseFrontCaptureType -> VerificationLogger.logEvent(VerificationEvent.DocumentDriverLicenseFrontPage)

                DocumentCaptureType.DriverLicenseBackCaptureType -> VerificationLogger.logEvent(VerificationEvent.DocumentDriverLicenseBackPage)

                DocumentCaptureType.SelfieWithDocumentCaptureType -> VerificationLogger.logEvent(VerificationEvent.SelfieWithDocumentPage)

                DocumentCaptureType.ProofOfAddressCaptureType -> VerificationLogger.logEvent(VerificationEvent.DocumentProofOfAddressPage)

                else -> {
                }
            }
        }

        // Only these four modes advance a step. Any other mode leaves the flow on the current step
        // after completion.
        viewModel.completed.observeUnit {
            when (mode) {
                CaptureMode.SelfieWithDocumentMode ->
                    stepViewModel.advanceFrom(Step.TAKE_SELFIE_WITH_DOCUMENT)

                CaptureMode.FrontSide ->
                    stepViewModel.advanceFrom(Step.TAKE_DOCUMENT_FRONT)

                CaptureMode.BackSide ->
                    stepViewModel.advanceFrom(Step.TAKE_DOCUMENT_BACK)

                CaptureMode.ProofOfAddressCapture ->
                    stepViewModel.advanceFrom(Step.CAPTURE_POA)

                else -> {
                }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Review state: the camera closes, the title shows messageRes and the description text is
        // set. Capture and help are hidden, and try again and continue are offered.
        viewModel.stopCamera.observeViewLifecycle { screenData ->
            val cameraView = requireView().findViewById<CameraView?>(R.id.cameraView)
            cameraView?.close()
            setTextRes(R.id.titleTextView, screenData.messageRes)
            setTextRes(R.id.descriptionTextView, screenData.descriptionRes)
            updateCameraFrameSize(screenData.hasFace)
            // 0 is never a valid Android resource id, so a zero iconRes leaves the previous image
            // in place.
            if (screenData.iconRes > 0) {
                setImageRes(R.id.teldabexPhotoIv, screenData.iconRes)
            }
            hideView(R.id.captureButton)
            hideView(R.id.teldabexHelpIcon)
            showView(R.id.descriptionTextView)
            showView(R.id.tryAgainButton)
            showView(R.id.continueButton)
        }

        // Live state, the inverse of stopCamera: the camera reopens, the title uses titleRes
        // instead of messageRes, and the description and review buttons are hidden.
        viewModel.startCamera.observeViewLifecycle { screenData ->
            val cameraView = requireView().findViewById<CameraView?>(R.id.cameraView)
            cameraView?.open()
            setTextRes(R.id.titleTextView, screenData.titleRes)
            updateCameraFrameSize(screenData.hasFace)
            if (screenData.iconRes > 0) {
                setImageRes(R.id.teldabexPhotoIv, screenData.iconRes)
            }
            showView(R.id.captureButton)
            showView(R.id.teldabexHelpIcon)
            hideView(R.id.descriptionTextView)
            hideView(R.id.tryAgainButton)
            hideView(R.id.continueButton)
        }

        // Without a cameraView in the layout, no listener is attached and the capture button click
        // does nothing.
        val cameraView = requireView().findViewById<CameraView?>(R.id.cameraView)
        if (cameraView != null) {
            // Binding to viewLifecycleOwner lets the camera follow the view's lifecycle as well as
            // the explicit open and close calls above.
            cameraView.setLifecycleOwner(viewLifecycleOwner)
            cameraView.addCameraListener(CameraCaptureListener(PictureTakenCallback(viewModel)))
            // Only selfie-with-document uses the front camera; every other mode photographs the
            // document with the back camera.
            cameraView.facing =
                if (mode == CaptureMode.SelfieWithDocumentMode) Facing.FRONT else Facing.BACK
        }

        // Help swaps the current shared step for its instructions step. It works only on the four
        // capture steps and does nothing on any other step.
        requireView().findViewById<View?>(R.id.teldabexHelpIcon)?.setOnClick {
            when (stepViewModel.step.value) {
                Step.TAKE_DOCUMENT_FRONT -> {
                    stepViewModel.step
                        .setValueSafely(Step.CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS)
                }

                Step.TAKE_DOCUMENT_BACK -> {
                    stepViewModel.step
                        .setValueSafely(Step.CAPTURE_DOCUMENT_BACK_INSTRUCTIONS)
                }

                Step.TAKE_SELFIE_WITH_DOCUMENT -> {
                    stepViewModel.step
                        .setValueSafely(Step.CAPTURE_SELFIE_WITH_DOCUMENT_INSTRUCTIONS)
                }

                Step.CAPTURE_POA -> {
                    stepViewModel.step
                        .setValueSafely(Step.CAPTURE_POA_INSTRUCTIONS)
                }

                else -> {
                    // Do nothing
                }
            }
        }

        requireView().findViewById<View>(R.id.captureButton)?.setOnClick {
            // The snapshot result reaches PictureTakenCallback through the listener added above,
            // which stores the bytes and posts stopCamera.
            cameraView?.takePictureSnapshot()
        }

        requireView().findViewById<View?>(R.id.tryAgainButton)?.setOnClick {
            // Reposting the stored type reopens the camera with the same screen data as the first
            // start.
            viewModel.currentType?.also { viewModel.startCamera.setValueSafely(it) }
        }

        requireView().findViewById<View?>(R.id.continueButton)?.setOnClick {
            // The send runs in a coroutine from the view model, so the UI thread is not blocked
            // while the document is sent.
            viewModel.launch { viewModel.sendDocumentContinuation() }
        }
    }

    /**
     * Sizes the capture frame from the screen data. With a face it is a 270sdp square; without one
     * it is 270sdp wide and 420sdp tall for proof of address, otherwise 180sdp tall. For an ID
     * card front, this gives a 270 by 180 frame, a 3:2 landscape shape.
     */
    fun updateCameraFrameSize(hasFace: Boolean) {
        val cameraFrameImageView =
            requireView().findViewById<ImageView?>(R.id.cameraFrameImageView) ?: return
        // Returns early when the layout has no frame image.
        if (hasFace) {
            val cameraFrameSize = resources.getDimension(R.dimen._270sdp).toInt()
            cameraFrameImageView.layoutParams.width = cameraFrameSize
            cameraFrameImageView.layoutParams.height = cameraFrameSize
        } else {
            cameraFrameImageView.layoutParams.width = resources.getDimension(R.dimen._270sdp).toInt()
            // In the stopCamera path, showView runs after this call, so the description hidden
            // here becomes visible again.
            if (mode == CaptureMode.ProofOfAddressCapture) {
                hideView(R.id.descriptionTextView)
                hideView(R.id.teldabexPhotoIv)
                cameraFrameImageView.layoutParams.height = resources.getDimension(R.dimen._420sdp).toInt()
            } else {
                cameraFrameImageView.layoutParams.height = resources.getDimension(R.dimen._180sdp).toInt()
            }
        }

        // Changing layoutParams fields in place does not trigger a layout pass, so requestLayout
        // is needed for the new size to apply.
        cameraFrameImageView.requestLayout()
    }
}
