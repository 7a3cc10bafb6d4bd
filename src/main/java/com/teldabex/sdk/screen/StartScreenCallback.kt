package com.teldabex.sdk.screen

/**
 * Called by a start screen when the user starts the identification.
 */
public fun interface StartScreenCallback {
    public fun start()
}
