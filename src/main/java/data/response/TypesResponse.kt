/*
 * Holds a named type and its named parts as read from JSON, and parts starts as an empty list.
 */
package data.response

import com.google.gson.annotations.SerializedName

internal data class TypesResponse(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("parts")
    var parts: List<PartResponse> = emptyList()
) {
    internal data class PartResponse(
        @SerializedName("name")
        var name: String? = null
    )
}
