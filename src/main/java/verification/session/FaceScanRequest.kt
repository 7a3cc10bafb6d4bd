/*
 * Gson request body for a FaceTec face scan. Each property is serialized under the JSON key given
 * in its annotation.
 */
package verification.session

import com.google.gson.annotations.SerializedName

/**
 * The constructor order here is what FaceTecRepositoryImpl passes positionally.
 */
class FaceScanRequest(
    @SerializedName("sessionId") private val sessionId: String,
    @SerializedName("faceScanBase64") private val faceScanBase64: String,
    @SerializedName("sessionUserAgent") private val sessionUserAgent: String,
    @SerializedName("auditImagesBase64") private val auditImagesBase64: List<String>,
    @SerializedName("lowQualityAuditImagesBase64") private val lowQualityAuditImagesBase64: List<String>
)
