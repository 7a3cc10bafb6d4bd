/*
 * Declares a bodiless class taking an image worker and coroutine context, defaulting to IO.
 */
package app.imaging

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class GifGenerator(worker: ImageWorker = ImageWorker(),
                   context: CoroutineContext = Dispatchers.IO)
