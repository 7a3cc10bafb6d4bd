/*
 * Gson maps the id JSON key onto a mutable string defaulting to null.
 */
package com.teldabex.sdk.api.session

import com.google.gson.annotations.SerializedName

public data class FaceAuthSetup(
    @SerializedName("id")
    var id: String? = null,
)
