/*
 * Lists the additional document kinds, each carrying a type string equal to its constant name.
 */
package com.teldabex.sdk.api.additionaldocument

public enum class AdditionalDocumentType(public val type: String) {
    SelfieWithDoc(type = "SelfieWithDoc"),
    ProofOfAddress(type = "ProofOfAddress"),
    ;

    public companion object;
}
