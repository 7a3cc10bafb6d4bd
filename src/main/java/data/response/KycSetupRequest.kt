package data.response

import com.google.gson.annotations.SerializedName

/**
 * Gson sends the kycId property under the JSON key setupId.
 */
internal class KycSetupRequest(
    @SerializedName("setupId")
    private val kycId: String,
    @SerializedName("identityVerificationId")
    private val identityVerificationId: String
)
