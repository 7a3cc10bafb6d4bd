package facetec

import com.google.gson.annotations.SerializedName

/**
 * GET face-tec/sessions: the id of a new FaceTec session.
 */
data class SessionIdResponse(
    @SerializedName("sessionId")
    val sessionId: String? = null,
)
