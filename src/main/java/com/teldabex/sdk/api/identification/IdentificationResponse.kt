/*
 * Gson maps the status and statusReason JSON keys onto nullable fields that default to null.
 */
package com.teldabex.sdk.api.identification

import com.google.gson.annotations.SerializedName

public data class IdentificationResponse(
    @SerializedName("status")
    val status: StatusResponse? = null,
    @SerializedName("statusReason")
    val statusReason: RejectedStatusResponse? = null,
)
