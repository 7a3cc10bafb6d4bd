package com.teldabex.sdk.usecase.session.configuration

/**
 * The setup of an identity verification: its steps and whether the session is screen-recorded.
 */
public data class SessionSetup(
    val steps: List<Steps>,
    val sessionScreenRecording: SessionScreenRecording,
) {
    public data class SessionScreenRecording(val enabled: Boolean)
}
