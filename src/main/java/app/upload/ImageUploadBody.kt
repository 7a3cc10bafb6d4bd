/*
 * @field places each SerializedName on the backing field, where Gson's reflection reads the JSON
 * key.
 */
package app.upload

import com.google.gson.annotations.SerializedName

internal class ImageUploadBody(
    @field:SerializedName("type") private val type: String,
    @field:SerializedName("part") private val part: String,
    @field:SerializedName("imageBase64") private val imageBase64: String,
    @field:SerializedName("imageFileType") private val imageFileType: String
)
