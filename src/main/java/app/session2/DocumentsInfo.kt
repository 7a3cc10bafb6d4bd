/*
 * Holds an enabled flag and document types; EMPTY is disabled with none.
 */
package app.session2

data class DocumentsInfo(
    val enabled: Boolean,
    val documents: List<DocumentTypeInfo> = emptyList(),
) {
    companion object {
        val EMPTY = DocumentsInfo(false, ArrayList())
    }
}
