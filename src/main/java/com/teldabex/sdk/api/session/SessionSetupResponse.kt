/*
 * Parses the setup response and turns it into the domain SessionSetup. A key missing from the JSON
 * leaves its field null, and toSessionSetup fills in each gap.
 */
package com.teldabex.sdk.api.session

import com.google.gson.annotations.SerializedName
import com.teldabex.sdk.usecase.session.configuration.SessionSetup
import com.teldabex.sdk.usecase.session.configuration.Steps

/**
 * GET identity-verifications/{id}/setup. Step types the SDK does not know become Unknown, and a
 * step without an order is absent (-1).
 */
internal data class SessionSetupResponse(
    @SerializedName("steps")
    val steps: List<StepResponse>? = null,
    @SerializedName("sessionScreenRecording")
    val sessionScreenRecording: EnabledResponse? = null,
) {
    /**
     * One raw step. Its type string is compared with the Steps.Type names exactly, so case
     * matters.
     */
    data class StepResponse(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("order")
        val order: Int? = null,
        @SerializedName("setupId")
        val setupId: String? = null,
    )

    data class EnabledResponse(
        @SerializedName("enabled")
        val enabled: Boolean? = null,
    )

    /**
     * A missing step list gives no steps, and missing recording data means recording is off.
     * Example: {"type":"Consent"} becomes Steps(Consent, -1, null), while "consent" becomes
     * Unknown.
     */
    fun toSessionSetup(): SessionSetup = SessionSetup(
        steps = steps.orEmpty().map { step ->
            Steps(
                type = Steps.Type.values().firstOrNull { it.name == step.type } ?: Steps.Type.Unknown,
                order = step.order ?: -1,
                setupId = step.setupId,
            )
        },
        sessionScreenRecording = SessionSetup.SessionScreenRecording(sessionScreenRecording?.enabled ?: false),
    )
}
