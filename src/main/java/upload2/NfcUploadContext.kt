/*
 * Bundles the session, the NFC uploader and a coroutine context, which defaults to Dispatchers.IO.
 */
package upload2

import app.session2.SessionState
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

internal class NfcUploadContext(
    val session: SessionState,
    val nfcUploader: NfcUploader,
    val context: CoroutineContext = Dispatchers.IO
)
