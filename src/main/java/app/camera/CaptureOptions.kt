/*
 * Holds the dispatcher that picture capture uses for delayed follow-up snapshots.
 */
package app.camera

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CaptureOptions(val dispatcher: CoroutineDispatcher = Dispatchers.Default) {

    companion object {
        const val DEFAULT = 0
    }
}
