package com.teldabex.sdk.api.identification

/**
 * The status of a KYC identification as the server sends it.
 */
public enum class StatusResponse {
    Unfinished,
    Processing,
    AutomaticallyIdentified,
    ManuallyIdentified,
    Rejected
}
