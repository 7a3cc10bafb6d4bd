/*
 * Lists the document types held by the session for the user to choose from, and records the chosen
 * type back on the session. Choosing a type also fires a completion signal, and a session with one
 * type is chosen during construction.
 */
package ui.selectdocument

import app.ui.BaseViewModel
import app.ui.setUnitValue
import app.ui.setValueSafely
import app.ui.CompletedLiveDataFactory
import app.ui.DataHolderFactory
import app.session2.SessionState
import com.teldabex.sdk.usecase.document.DocumentType

internal class DocumentSelectionViewModel(private val session: SessionState) : BaseViewModel() {

    val documents by DataHolderFactory.create<List<DocumentType>>()

    val completed by CompletedLiveDataFactory.create<Unit>()

    init {
        val docs = session.documents.map { it.type }
        // With a single available document the choice is made without asking the user.
        if (docs.size == 1) {
            selectDocument(docs.first())
        } else {
            documents.setValueSafely(docs)
        }
    }

    /**
     * The type is written to the session before completion is signalled, so whatever reacts to
     * completion already finds the choice stored.
     */
    fun selectDocument(documentType: DocumentType) {
        session.documentType = documentType
        completed.setUnitValue()
    }
}
