/*
 * Holds the completed and failed values that LivenessFlow writes and observes, plus the FaceTec
 * repository and upload mode it uploads with.
 */
package app.liveness

import capture.LivenessMode
import app.ui.BaseViewModel
import app.ui.CompletedLiveDataFactory
import verification.session.FaceTecRepositoryImpl

/**
 * Holder for the logic around the liveness session.
 */
internal class LivenessViewModel(
    val faceTecService: FaceTecRepositoryImpl,
) : BaseViewModel() {

    val completed by CompletedLiveDataFactory.create<Unit>()
    val failed by CompletedLiveDataFactory.create<LivenessState>()

    var uploadMode: UploadMode = UploadMode.Audit

    fun setUploadMode(mode: LivenessMode) {
        // Only Authentication selects Session; every other mode falls back to Audit.
        uploadMode = if (mode == LivenessMode.Authentication) UploadMode.Session else UploadMode.Audit
    }
}
