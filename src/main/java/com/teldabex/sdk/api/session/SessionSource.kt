package com.teldabex.sdk.api.session

/**
 * Where a session was started from; the device information is sent as Mobile.
 */
public enum class SessionSource {
    Mobile
}
