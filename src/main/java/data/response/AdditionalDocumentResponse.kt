/*
 * Maps a parsed additional-document block into the app's AdditionalDocument model. A missing
 * enabled flag defaults to false, and each listed type name becomes an enum constant.
 */
package data.response

import app.session2.AdditionalDocument
import com.google.gson.annotations.SerializedName

internal data class AdditionalDocumentResponse(
    @field:SerializedName("enabled") private var enabled: Boolean? = null,
    @field:SerializedName("types") private var types: ArrayList<TypesResponse> = arrayListOf()
) {

    /**
     * Names are matched exactly against the enum constant names. A null or unmatched name becomes
     * Type.Unknown and is kept in place, so the result has the same length and order as the
     * response's list.
     */
    fun toAdditionalDocument(): AdditionalDocument {
        return AdditionalDocument(
            enabled = enabled ?: false,
            types = types.map { type ->
                AdditionalDocument.Type
                    .values()
                    .firstOrNull { it.name == type.name.orEmpty() }
                    ?: AdditionalDocument.Type.Unknown
            }
        )
    }
}
