/*
 * Gives SubmitMrzCoroutine the session and upload use case it needs, and holds the Unit success
 * and error signals that the fragment observes.
 */
package app.ui.mrzresult

import androidx.lifecycle.LiveData
import app.document.DocumentUploadUseCase
import app.session2.SessionState
import app.ui.BaseViewModel
import app.ui.CompletedLiveDataFactory

internal class SubmitMrzViewModel(
    internal val session: SessionState,
    internal val sendDocumentUseCase: DocumentUploadUseCase
) : BaseViewModel() {
    /**
     * Only the liveData side of each factory-created holder is exposed.
     */
    private val _success = CompletedLiveDataFactory.create<Unit>()
    val success: LiveData<Unit>
        get() = _success.liveData

    private val _error = CompletedLiveDataFactory.create<Unit>()
    val error: LiveData<Unit>
        get() = _error.liveData
}
