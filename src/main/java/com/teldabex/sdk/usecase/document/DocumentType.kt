package com.teldabex.sdk.usecase.document

/**
 * A document type with its wire name; names the server sends that match none of them map to
 * Unknown.
 */
public enum class DocumentType(public val type: String) {
    Passport("Passport"),
    IdCard("IdCard"),
    DriverLicense("DriverLicense"),
    Unknown("Unknown");

    public companion object {
        public fun from(type: String): DocumentType = values().firstOrNull { it.type == type } ?: Unknown
    }
}
