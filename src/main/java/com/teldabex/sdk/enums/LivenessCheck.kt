package com.teldabex.sdk.enums

/**
 * Active liveness runs FaceTec's 3D check; passive liveness takes a selfie with the camera.
 */
public enum class LivenessCheck {
    Active,
    Passive
}
