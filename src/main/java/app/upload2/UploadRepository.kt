/*
 * Bundles the session, document storage and upload API that the upload actions read from; the
 * dispatcher falls back to Dispatchers.Default when none is passed.
 */
package app.upload2

import app.document.DocumentStorage
import app.session2.SessionState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class UploadRepository(
    val session: SessionState,
    val storage: DocumentStorage,
    val additionalDocumentApi: AdditionalDocumentRepository,
    val dispatcher: CoroutineDispatcher = Dispatchers.Default,
)
