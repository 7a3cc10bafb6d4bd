package com.teldabex.sdk.usecase.document

/**
 * A part of a document, with the wire name the setup lists it under and the upload sends.
 */
public enum class DocumentPart(public val part: String) {
    Front("Front"),
    Back("Back"),
    DataPage("DataPage"),
    FrontCover("FrontCover"),
    Unknown("Unknown")
}
