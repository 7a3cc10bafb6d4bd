package payment

import com.google.gson.annotations.SerializedName

/**
 * PUT kyc-identifications/{id}/session-screen-recording: the recording as Base64.
 */
data class ScreenRecordingRequest(
    @SerializedName("videoBase64")
    val videoBase64: String,
)
