/*
 * Request body carrying a setup id, which Gson serialises under setupId.
 */
package com.teldabex.sdk.api.session

import com.google.gson.annotations.SerializedName

internal data class SessionSetupBody(
    @SerializedName("setupId")
    val setupId: String,
)
