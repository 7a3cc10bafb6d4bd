package app.liveness

import android.app.Activity
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSessionActivity

/**
 * Follows FaceTec's initialisation: once it passes, a session starts whose results go to the
 * flow; if it fails, the flow ends with an error.
 */
internal class FaceScanCallback(
    private val activity: Activity,
    private val flow: LivenessFlow,
    private val faceScanEncryptionKey: String?,
) : FaceTecSDK.InitializeCallback {
    override fun onCompletion(successful: Boolean) {
        if (successful) {
            FaceTecSDK.setFaceScanEncryptionKey(faceScanEncryptionKey)
            FaceTecSessionActivity.createAndLaunchSession(activity) { result, callback ->
                flow.onSessionResult(result, callback)
            }
        } else {
            flow.initializationFailed()
        }
    }
}
