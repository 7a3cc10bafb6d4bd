/*
 * Finds child views of a lazily supplied root by id and caches each found view per id.
 */
package com.prilaren.teldabex.ui.base

import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleObserver

class ViewBinding(
  private val rootProvider: () -> View?
) : LifecycleObserver {

  private val viewCache = mutableMapOf<Int, View?>()

  /**
   * getOrPut retries when the stored value is null, so a lookup made before the root exists is
   * repeated on the next call.
   */
  @Suppress("UNCHECKED_CAST")
  fun <T: View> findView(@IdRes id: Int) = viewCache.getOrPut(id) { rootProvider()?.findViewById(id) } as T?
}
