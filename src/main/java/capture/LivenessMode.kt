package capture

import java.io.Serializable

/**
 * What the active liveness screen is for: the selfie of the identification (Default) or a face
 * authentication.
 */
sealed class LivenessMode : Serializable {
    object Default : LivenessMode()
    object Authentication : LivenessMode()
}
