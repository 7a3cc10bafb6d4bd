package com.teldabex.sdk.screen

/**
 * Called by a success screen when the user closes it.
 */
public fun interface SuccessScreenCallback {
    public fun onCompleted()
}
