/*
 * Carries the id of a KYC identification reply, or null when absent.
 */
package data.response

import com.google.gson.annotations.SerializedName

internal data class KycIdentificationResponse(
        @SerializedName("id")
        var id: String? = null
)
