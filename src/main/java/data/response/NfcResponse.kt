/*
 * Reads NFC settings from JSON and maps them to an Nfc model, filling any gaps with defaults.
 */
package data.response

import app.session2.Nfc
import app.session2.TypeName
import com.google.gson.annotations.SerializedName

internal data class NfcResponse (
    @SerializedName("enabled")
    private var enabled: Boolean? = null,
    @SerializedName("type")
    private var type: TypeResponse? = null
){
    /**
     * A missing type object yields TypeName.EMPTY, while a present type with no name gets an empty
     * name through TypeResponse.
     */
    fun toModel(): Nfc {
        return Nfc(
            enabled = enabled ?: false,
            type = type?.toModel() ?: TypeName.EMPTY
        )
    }
}
