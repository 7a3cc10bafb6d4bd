package data.response

import com.google.gson.annotations.SerializedName

/**
 * POST kyc-identifications: the KYC step's setup id and its identity verification.
 */
internal class KycSetupRequest(
    @SerializedName("setupId")
    private val setupId: String,
    @SerializedName("identityVerificationId")
    private val identityVerificationId: String
)
