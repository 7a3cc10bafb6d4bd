/*
 * Hosts a face-liveness step: it holds a screen wake lock while the fragment is attached, shows a
 * loading screen, and waits for license data from the license view model. Each license emission
 * builds a complete FaceTec customization, applies it, and starts FaceTec initialization with a
 * callback that wraps the lazily built LivenessFlow. That flow reports success or failure back to
 * the activity-wide StepViewModel, choosing the step to advance from by the mode argument. On
 * destroy the wake lock is released and the flow stops observing.
 */
package app.liveness

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.PowerManager
import androidx.core.content.ContextCompat
import app.ui.BaseFragment
import com.facetec.sdk.FaceTecAuditTrailImagesToReturn
import com.facetec.sdk.FaceTecCancelButtonCustomization
import com.facetec.sdk.FaceTecCustomization
import com.facetec.sdk.FaceTecFeedbackCustomization
import com.facetec.sdk.FaceTecFrameCustomization
import com.facetec.sdk.FaceTecGuidanceCustomization
import com.facetec.sdk.FaceTecOvalCustomization
import com.facetec.sdk.FaceTecOverlayCustomization
import com.facetec.sdk.FaceTecResultScreenCustomization
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecVocalGuidanceCustomization
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexConfig
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step
import flow.HostEvent
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.recorder.WakeLockHolder
import capture.LivenessMode

class LivenessFragment : BaseFragment(R.layout.teldabex_fragment_liveness) {

    /**
     * Read once when the fragment instance is constructed, so config changes made later are not
     * seen by this instance.
     */
    private val teldabexConfig: TeldabexConfig = Teldabex.config
    /**
     * Assigned in onAttach and released in onDestroy; stays null if the fragment is never
     * attached, which is why onDestroy uses a safe call.
     */
    private var wakeLockHelper: WakeLockHolder? = null
    /**
     * Koin's viewModel() scopes these two to this fragment, while sharedViewModel() scopes
     * stepViewModel to the host activity so step routing is shared with other steps.
     */
    private val licenseViewModel: LicenseInfoViewModel by viewModel()
    private val livenessViewModel: LivenessViewModel by viewModel()
    private val stepViewModel: StepViewModel by sharedViewModel()

    /**
     * Built on first access, which is either the first licenseInfo emission or onDestroy; the
     * first lambda is the success path and the second receives the failure value.
     */
    private val livenessFlow by lazy {
        LivenessFlow(livenessViewModel, {
            // Authentication mode advances from FACE_AUTH; every other mode, including the Default
            // fallback, advances from TAKE_FACE.
            if (mode == LivenessMode.Authentication) {
                stepViewModel.advanceFrom(Step.FACE_AUTH)
            } else {
                stepViewModel.advanceFrom(Step.TAKE_FACE)
            }
        }, {
            stepViewModel.handleFailure(HostEvent.LivenessFailed(it))
        })
    }

    private val mode: LivenessMode by lazy {
        // The safe cast yields null for a missing argument or a value of another type, and both
        // cases fall back to LivenessMode.Default.
        arguments?.getSerializable("teldabex.key.mode") as? LivenessMode ?: LivenessMode.Default
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new holder is created on each attach and overwrites any previous reference in
        // wakeLockHelper.
        wakeLockHelper = WakeLockHolder(context).apply {
            this.releaseWakeLock()
            val powerManager = this.powerManager
            // If powerManager is null, wakeLock stays null and the acquire call below is skipped
            // by the safe call.
            this.wakeLock = powerManager?.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "p")
            // The timeout is 100 * 60 * 1000 = 6,000,000 ms, or 100 minutes, after which Android
            // releases the lock even if onDestroy never runs.
            this.wakeLock?.acquire(100*60*1000L)
        }
        // The loading screen comes from the config provider and is placed in loadingContainer as a
        // child fragment.
        replaceChildFragment(teldabexConfig.loadingScreenProvider.get(), R.id.loadingContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This reads the same argument key as mode, with the same Default fallback, so the
        // upload mode and the step routing agree.
        livenessViewModel.setUploadMode(
            arguments?.getSerializable("teldabex.key.mode") as? LivenessMode ?: LivenessMode.Default
        )

        // Every emission repeats the full customization and initialization, so a second license
        // value re-initializes the SDK with the new keys.
        observe(licenseViewModel.licenseInfo) { licenseInfo ->
            livenessFlow.let {
                // requireActivity throws IllegalStateException if the fragment is detached when
                // the value arrives; inside this block, this and this@with both refer to the
                // activity.
                with(requireActivity()) {
                    // All customization objects are filled in and attached to this one instance,
                    // which is applied once at setCustomization.
                    val faceTecCustomization = FaceTecCustomization()

                    val faceTecGuidanceCustomization = FaceTecGuidanceCustomization().apply {
                        backgroundColors = ContextCompat.getColor(
                            this@with,
                            R.color.teldabexActiveLivenessCameraFilter
                        )
                        buttonBackgroundNormalColor = ContextCompat.getColor(this@with, R.color.teldabexColorButton)
                        buttonBackgroundHighlightColor = ContextCompat.getColor(this@with, R.color.teldabexHighlightButtonColor)
                        buttonBackgroundDisabledColor = ContextCompat.getColor(this@with, R.color.teldabexDisabledButtonColor)
                        readyScreenTextBackgroundColor = ContextCompat.getColor(this@with, R.color.teldabexTextColor)
                        readyScreenOvalFillColor = ContextCompat.getColor(this@with, android.R.color.transparent)
                        foregroundColor = ContextCompat.getColor(this@with, R.color.teldabexTextColor)
                    }

                    faceTecCustomization.guidanceCustomization = faceTecGuidanceCustomization

                    // Zero corner radius and zero border width give a square frame with no border,
                    // filled with the camera filter color.
                    val faceTecFrameCustomization = FaceTecFrameCustomization().apply {
                        backgroundColor = ContextCompat.getColor(
                            this@with,
                            R.color.teldabexActiveLivenessCameraFilter
                        )
                        cornerRadius = 0
                        borderWidth = 0
                    }
                    faceTecCustomization.frameCustomization = faceTecFrameCustomization

                    val faceTecFeedbackCustomization = FaceTecFeedbackCustomization().apply {
                        backgroundColors = ContextCompat.getColor(
                            this@with,
                            R.color.teldabexActiveLivenessCameraFilter
                        )
                        textColor = ContextCompat.getColor(
                            this@with,
                            R.color.teldabexTextColor
                        )
                    }
                    faceTecCustomization.feedbackCustomization = faceTecFeedbackCustomization

                    val faceTecOvalCustomization = FaceTecOvalCustomization().apply {
                        progressColor1 =
                            ContextCompat.getColor(this@with, R.color.teldabexActiveLivenessOvalProgressColor)
                        progressColor2 =
                            ContextCompat.getColor(
                                this@with,
                                R.color.teldabexActiveLivenessOvalProgressColorSecondary
                            )
                        strokeColor = ContextCompat.getColor(this@with, R.color.teldabexColorAlmostTransparent)
                        // Stroke widths and radial offset are plain integers passed to the SDK.
                        progressStrokeWidth = 6
                        strokeWidth = 6
                        progressRadialOffset = 12
                    }

                    faceTecCustomization.ovalCustomization = faceTecOvalCustomization

                    // The branding image is turned off and the overlay background is set to plain
                    // white.
                    val faceTecOverlayCustomization = FaceTecOverlayCustomization().apply {
                        showBrandingImage = false
                        backgroundColor = Color.WHITE
                    }
                    faceTecCustomization.overlayCustomization = faceTecOverlayCustomization

                    // The existing result screen object is read, changed in place, and assigned
                    // back below.
                    val faceTecResultScreenCustomization = faceTecCustomization.resultScreenCustomization
                    faceTecResultScreenCustomization.activityIndicatorColor = ContextCompat.getColor(this,
                        R.color.teldabexActiveLivenessResultActivityIndicatorColor)
                    faceTecResultScreenCustomization.foregroundColor = ContextCompat.getColor(this,
                        R.color.teldabexActiveLivenessResultForegroundColor)
                    faceTecResultScreenCustomization.resultAnimationBackgroundColor = ContextCompat.getColor(this,
                        R.color.teldabexActiveLivenessResultAnimationBackgroundColor)
                    faceTecResultScreenCustomization.uploadProgressFillColor = ContextCompat.getColor(this,
                        R.color.teldabexActiveLivenessResultUploadProgressColor)
                    faceTecResultScreenCustomization.resultAnimationForegroundColor = ContextCompat.getColor(this,
                        R.color.teldabexActiveLivenessResultAnimationForegroundColor)
                    faceTecResultScreenCustomization.uploadProgressTrackColor = ContextCompat.getColor(this,
                        R.color.teldabexActiveLivenessResultUploadProgressTrackColor)
                    faceTecCustomization.resultScreenCustomization = faceTecResultScreenCustomization

                    val faceCancelButtonCustomization = FaceTecCancelButtonCustomization()
                    faceCancelButtonCustomization.customImage = R.drawable.teldabex_close_white_icon
                    // The custom close icon is set, but the button location is DISABLED.
                    faceCancelButtonCustomization.setLocation(FaceTecCancelButtonCustomization.ButtonLocation.DISABLED)
                    faceTecCustomization.cancelButtonCustomization = faceCancelButtonCustomization

                    val customVocalGuidanceCustomization = FaceTecVocalGuidanceCustomization()
                    // Vocal guidance is turned off completely.
                    customVocalGuidanceCustomization.mode = FaceTecVocalGuidanceCustomization.VocalGuidanceMode.NO_VOCAL_GUIDANCE
                    faceTecCustomization.vocalGuidanceCustomization = customVocalGuidanceCustomization
                    // The customization is applied before initializeInProductionMode, so it is in
                    // place when initialization starts.
                    FaceTecSDK.setCustomization(faceTecCustomization)

                    // Up to six audit trail images are requested from each session.
                    FaceTecSDK.setMaxAuditTrailImages(FaceTecAuditTrailImagesToReturn.UP_TO_SIX)

                    // All four license values come from the same emitted licenseInfo, so keys from
                    // different emissions are never mixed.
                    val initializationLicense = licenseInfo.initializationLicense
                    val productionKeyText = licenseInfo.productionKeyText
                    val deviceKeyIdentifier = licenseInfo.deviceKeyIdentifier
                    val faceScanEncryptionKey = licenseInfo.faceScanEncryptionKey

                    // The initialization result goes to FaceScanCallback, which receives the
                    // activity, the lazily built flow, and the face scan encryption key.
                    FaceTecSDK.initializeInProductionMode(
                        this, initializationLicense, productionKeyText, deviceKeyIdentifier,
                        FaceScanCallback(this, it, faceScanEncryptionKey)
                    )
                }
            }
        }
    }

    /**
     * The release uses a safe call because wakeLockHelper is null when onAttach never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        wakeLockHelper?.releaseWakeLock()
        // Reading livenessFlow here forces the lazy instance to be built if licenseInfo never
        // emitted, so stopObserving always has a target.
        livenessFlow.stopObserving()
    }

    /**
     * The companion object is empty.
     */
    companion object
}
