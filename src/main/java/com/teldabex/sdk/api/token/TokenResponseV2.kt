/*
 * Holds the token response as Gson parses it; either field is null when absent.
 */
package com.teldabex.sdk.api.token

import com.google.gson.annotations.SerializedName

public data class TokenResponseV2(
    @SerializedName("accessToken")
    val accessToken: String? = null,
    @SerializedName("tokenType")
    val tokenType: String? = null,
)
