/*
 * Holds the upload request fields, each tagged for Gson with the JSON key it is serialized under.
 */
package api.additionaldocument

import com.google.gson.annotations.SerializedName

internal class AdditionalDocumentRequest(
        @SerializedName("imageBase64") private val imageBase64: String,
        @SerializedName("imageFileType") private val imageFileType: String,
        @SerializedName("type") private val type: String
)
