/*
 * Bundles an id with the document, face, results-waiting, additional-document and NFC settings;
 * EMPTY combines each part's disabled or default value.
 */
package app.session2

data class ApiConfig(
    val id: String,
    val document: DocumentsInfo,
    val face: Face,
    val resultsWaiting: ResultsWaiting,
    val additionalDocument: AdditionalDocument,
    val nfc: Nfc,
) {
    companion object {
        val EMPTY = ApiConfig("", DocumentsInfo.EMPTY, Face.DISABLED, ResultsWaiting.NONE, AdditionalDocument.EMPTY, Nfc.DEFAULT)
    }
}
