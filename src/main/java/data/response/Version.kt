package data.response

import com.google.gson.annotations.SerializedName

/**
 * A version as major, minor and patch numbers; the OS version is sent as (SDK_INT, 0, 0).
 */
class Version(
    @SerializedName("major")
    private val major: Int,
    @SerializedName("minor")
    private val minor: Int,
    @SerializedName("patch")
    private val patch: Int,
)
