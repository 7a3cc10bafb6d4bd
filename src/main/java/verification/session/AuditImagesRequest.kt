/*
 * Gson request body that carries a list of Base64 audit images.
 */
package verification.session

import com.google.gson.annotations.SerializedName

class AuditImagesRequest(
    @SerializedName("auditImagesBase64") private val auditImagesBase64: List<String>
)
