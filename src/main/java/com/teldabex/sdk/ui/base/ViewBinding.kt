package com.teldabex.sdk.ui.base

import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleObserver

public class ViewBinding(private val root: () -> View?) : LifecycleObserver {

    /**
     * getOrPut does not keep null results, so a failed lookup is retried on the next call.
     */
    private val views = mutableMapOf<Int, View?>()

    /**
     * Call this when the root view is recreated, or cached views stay tied to the old hierarchy.
     */
    fun clear() = views.clear()

    // Looks the view up once and caches it by id
    fun <T : View?> findView(@IdRes id: Int): T? =
        views.getOrPut(id) { root()?.findViewById(id) } as? T

    fun find(@IdRes id: Int): View? = findView(id)
}
