package verification

import com.google.gson.annotations.SerializedName

/**
 * PUT kyc-identifications/{id}/nfc: the details read from a document's chip.
 */
data class NfcDetailsRequest(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("cardNumber") val cardNumber: String? = null,
    @SerializedName("nationalNumber") val nationalNumber: String? = null,
    @SerializedName("expireDate") val expireDate: String? = null,
    @SerializedName("birthDate") val birthDate: String? = null,
    @SerializedName("nationality") val nationality: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("trDocumentType") val trDocumentType: String? = null,
    @SerializedName("encodedPortrait") val encodedPortrait: String? = null,
)
