/*
 * Request body carrying the SDK version, session source and device information, each serialized by
 * Gson under its annotated key.
 */
package data.response

import com.google.gson.annotations.SerializedName
import com.teldabex.sdk.api.session.SessionSource

class SessionRequest(
    @SerializedName("sdkVersion")
    private val sdkVersion: String,

    @SerializedName("source")
    private val source: SessionSource,

    @SerializedName("deviceInformation")
    private val deviceInformation: DeviceInformation
)
