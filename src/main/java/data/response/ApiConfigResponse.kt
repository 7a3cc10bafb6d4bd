/*
 * Converts the parsed configuration response into an ApiConfig, handing each nested section to its
 * own response type's converter. Every section may be absent from the payload. A missing section
 * is replaced by a fixed default constant rather than null, so ApiConfig always receives non-null
 * values.
 */
package data.response

import app.session2.AdditionalDocument
import app.session2.ApiConfig
import app.session2.DocumentsInfo
import app.session2.Face
import app.session2.Nfc
import app.session2.ResultsWaiting
import com.google.gson.annotations.SerializedName

internal data class ApiConfigResponse(
    @field:SerializedName("id") private var id: String? = null,
    @field:SerializedName("document") private var document: DocumentResponse? = null,
    @field:SerializedName("face") private var face: FaceResponse? = null,
    @field:SerializedName("resultsWaiting") private var resultsWaiting: ResultsWaitingResponse? = null,
    @field:SerializedName("additionalDocument") private var additionalDocument: AdditionalDocumentResponse? = null,
    @field:SerializedName("nfc") private var nfc: NfcResponse? = null
) {
    /**
     * A missing id becomes an empty string, and a missing section never reaches its converter. For
     * example, an absent face block yields Face.DISABLED without toModel being called.
     */
    fun toConfig(): ApiConfig {
        return ApiConfig(
            id = id.orEmpty(),
            document = document?.toDocument() ?: DocumentsInfo.EMPTY,
            face = face?.toModel() ?: Face.DISABLED,
            resultsWaiting = resultsWaiting?.toModel() ?: ResultsWaiting.NONE,
            additionalDocument = additionalDocument?.toAdditionalDocument()
                ?: AdditionalDocument.EMPTY,
            nfc = nfc?.toModel() ?: Nfc.DEFAULT
        )
    }
}
