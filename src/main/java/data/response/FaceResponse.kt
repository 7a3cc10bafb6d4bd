/*
 * Holds the face settings that Gson reads from JSON and turns them into a Face model, treating any
 * missing flag as false.
 */
package data.response

import app.session2.Face
import com.google.gson.annotations.SerializedName

internal data class FaceResponse (
    @SerializedName("enabled")
    private var enabled: Boolean? = null,
    @SerializedName("activeLivenessEnabled")
    private var activeLivenessEnabled: Boolean? = null,
    @SerializedName("passiveLivenessEnabled")
    private var passiveLivenessEnabled: Boolean? = null
){
    /**
     * Each null flag becomes false, so an absent key turns that feature off.
     */
    fun toModel(): Face {
        return Face(
            enabled = enabled ?: false,
            activeLivenessEnabled = activeLivenessEnabled ?: false,
            passiveLivenessEnabled = passiveLivenessEnabled ?: false
        )
    }
}
