/*
 * Flags whether extra documents are requested and which types; EMPTY is disabled with none.
 */
package app.session2

data class AdditionalDocument(
    val enabled: Boolean,
    val types: List<Type> = emptyList(),
) {

    enum class Type {
        SelfieWithDoc, ProofOfAddress, Unknown;

        companion object
    }

    companion object {
        val EMPTY = AdditionalDocument(false, ArrayList())
    }
}
