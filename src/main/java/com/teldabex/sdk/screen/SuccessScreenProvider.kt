/*
 * Implementations return a Fragment built around the supplied SuccessScreenCallback.
 */
package com.teldabex.sdk.screen

import androidx.fragment.app.Fragment

public interface SuccessScreenProvider {
    fun get(callback: SuccessScreenCallback): Fragment
}
