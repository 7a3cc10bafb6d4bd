/*
 * Bundles what UploadRetryLambda needs: the session state, which supplies the kycId, the recorder
 * API, the recorder holder and a coroutine context. These default to RecorderHolder and
 * Dispatchers.IO.
 */
package upload

import app.recorder.RecorderApi
import app.session2.SessionState
import kotlinx.coroutines.Dispatchers
import screen.recorder.RecorderHolder
import kotlin.coroutines.CoroutineContext

class UploadSession(
    val session: SessionState,
    val recorderApi: RecorderApi,
    val recorder: RecorderHolder = RecorderHolder,
    val context: CoroutineContext = Dispatchers.IO,
) {
    companion object
}
