/*
 * Nests a FaceAuthSetup under the faceAuthentication JSON key, defaulting to null.
 */
package com.teldabex.sdk.api.session

import com.google.gson.annotations.SerializedName

public data class FaceAuthSetupStep(
    @SerializedName("faceAuthentication")
    var faceAuthentication: FaceAuthSetup? = null,
)
