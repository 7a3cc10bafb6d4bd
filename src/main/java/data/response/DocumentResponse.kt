/*
 * Turns a parsed document block into DocumentsInfo by mapping each listed type and its parts onto
 * SDK enums. Types that resolve to no known document type are dropped.
 */
package data.response

import app.session2.DocumentTypeInfo
import app.session2.DocumentsInfo
import com.google.gson.annotations.SerializedName
import com.teldabex.sdk.usecase.document.DocumentPart
import com.teldabex.sdk.usecase.document.DocumentType

internal data class DocumentResponse(
    @field:SerializedName("enabled") private var enabled: Boolean? = null,
    @field:SerializedName("types") private var types: ArrayList<TypesResponse> = arrayListOf()
) {

    /**
     * A missing enabled flag is read as false, and an empty types list yields an empty documents
     * list.
     */
    fun toDocument(): DocumentsInfo {
        return DocumentsInfo(
            enabled = enabled ?: false,
            documents = types
                .map {
                    // Parts are matched by each enum constant's part value and fall back to
                    // DocumentPart.Unknown, which stays in the list. Only whole types equal to
                    // DocumentType.Unknown are filtered out afterwards, so a kept type can still
                    // carry Unknown parts.
                    DocumentTypeInfo(
                        type = DocumentType.from(it.name.orEmpty()),
                        parts = it.parts.map { part ->
                            DocumentPart
                                .values()
                                .firstOrNull { it.part == part.name.orEmpty() }
                                ?: DocumentPart.Unknown
                        }
                    )
                }
                .filter { it.type != DocumentType.Unknown }
        )
    }
}
