/*
 * Gson maps the status JSON key onto a nested enum of InProgress or Unknown, defaulting to null.
 */
package com.teldabex.sdk.api.session

import com.google.gson.annotations.SerializedName

public data class FaceAuthStatus(
    @SerializedName("status")
    var status: Status? = null,
) {

    public enum class Status {
        InProgress,
        Unknown,
        ;

        public companion object;
    }

    public companion object;
}
