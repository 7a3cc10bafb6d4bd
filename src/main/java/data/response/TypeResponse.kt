/*
 * Wraps a named type from JSON and maps it to TypeName, turning a missing name into an empty
 * string.
 */
package data.response

import app.session2.TypeName
import com.google.gson.annotations.SerializedName

internal data class TypeResponse (
    @SerializedName("name")
    private var name: String? = null
){
    fun toModel(): TypeName {
        return TypeName(
            name = name ?: ""
        )
    }
}
