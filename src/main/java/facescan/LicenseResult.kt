package facescan

import com.google.gson.annotations.SerializedName

/**
 * The FaceTec licence: the keys FaceTec's production-mode initialisation takes.
 */
data class LicenseResult(
    @SerializedName("initializationLicense")
    val initializationLicense: String? = null,
    @SerializedName("productionKeyText")
    val productionKeyText: String? = null,
    @SerializedName("deviceKeyIdentifier")
    val deviceKeyIdentifier: String? = null,
    @SerializedName("faceScanEncryptionKey")
    val faceScanEncryptionKey: String? = null,
)
