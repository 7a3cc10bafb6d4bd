/*
 * Implementations return a Fragment built around the given StartScreenCallback.
 */
package com.teldabex.sdk.screen

import androidx.fragment.app.Fragment

public interface StartScreenProvider {
    fun get(callback: StartScreenCallback): Fragment
}
