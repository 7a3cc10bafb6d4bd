package com.teldabex.sdk.enums

/**
 * Whether the chip of a document is read by NFC. The server's NFC type is matched to these names.
 */
public enum class NFCScan {
    No,
    Optional,
    Mandatory
}
