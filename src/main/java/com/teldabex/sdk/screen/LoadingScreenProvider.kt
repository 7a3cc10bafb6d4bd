package com.teldabex.sdk.screen

import androidx.fragment.app.Fragment

/**
 * Gives the screen shown while the SDK waits on the server.
 */
public fun interface LoadingScreenProvider {
    public fun get(): Fragment
}
