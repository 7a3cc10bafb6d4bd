package app.logs

import com.google.gson.annotations.SerializedName

/**
 * Request body carrying a logged action
 */
data class LogRequest(
    @SerializedName("action") private val action: String
)
