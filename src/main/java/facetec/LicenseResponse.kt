package facetec

import com.google.gson.annotations.SerializedName
import facescan.LicenseResult

/**
 * GET face-tec/mobile-license: the licence that FaceTec is initialised with.
 */
data class LicenseResponse(
    @SerializedName("result")
    val result: LicenseResult? = null,
)
