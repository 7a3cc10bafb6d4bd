/*
 * Gson maps the status and step JSON keys onto mutable fields that default to null, with status
 * limited to the InProgress or Unknown constants.
 */
package com.teldabex.sdk.api.session

import com.google.gson.annotations.SerializedName

public data class ApiFaceAuthStatusResponse(
    @SerializedName("status")
    var status: Status? = null,
    @SerializedName("step")
    var step: FaceAuthSetupStep? = null,
) {

    public enum class Status {
        InProgress,
        Unknown,
        ;

        public companion object;
    }

    public companion object;
}
