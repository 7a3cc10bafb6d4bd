/*
 * Maps the results-waiting JSON, with its enabled and autoCompleteSkip flags, to a ResultsWaiting
 * model.
 */
package data.response

import app.session2.ResultsWaiting
import com.google.gson.annotations.SerializedName

internal data class ResultsWaitingResponse (
    @SerializedName("enabled")
    private var enabled: Boolean? = null,
    @SerializedName("autoCompleteSkip")
    private var autoCompleteSkip: Boolean? = null
){
    /**
     * Both flags fall back to false when the JSON leaves them out.
     */
    fun toModel(): ResultsWaiting {
        return ResultsWaiting(
            enabled = enabled ?: false,
            autoCompleteSkip = autoCompleteSkip ?: false
        )
    }
}
