/*
 * Holds device details that Gson writes under the keys given in the annotations, so the property
 * installationID is serialized as installationId.
 */
package data.response

import com.google.gson.annotations.SerializedName

class DeviceInformation(
    @SerializedName("model")
    private val model: String,
    @SerializedName("osName")
    private val osName: String,
    @SerializedName("osVersion")
    private val osVersion: Version,
    @SerializedName("installationId")
    private val installationID: String
)
