/*
 * Carries the coroutine context for image work, Dispatchers.Default unless one is given.
 */
package app.imaging

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class ImageWorker(val context: CoroutineContext = Dispatchers.Default)
