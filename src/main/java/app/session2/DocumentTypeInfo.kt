/*
 * Pairs one document type with the list of its parts.
 */
package app.session2

import com.teldabex.sdk.usecase.document.DocumentPart
import com.teldabex.sdk.usecase.document.DocumentType

data class DocumentTypeInfo(
    val type: DocumentType,
    val parts: List<DocumentPart>,
)
