package com.teldabex.sdk

/**
 * An error that might occur during the identification flow
 */
public enum class TeldabexError(public var message: String) {
    /**
     * User closed the identification flow.
     */
    CANCELED("canceled by user"),

    /**
     * Bad response from the server.
     */
    BAD_SERVER_RESPONSE("bad response from server"),

    /**
     * NFC is not support but you passed a parameter to the identification SDK, that the NFC must be mandatory or optional
     */
    NFC_NOT_SUPPORTED("nfc is not supported in nfc mandatory or optional mode"),

    /**
     * Too many retries to authenticate face
     */
    TOO_MANY_ATTEMPTS("number of max attempts reached when trying to authenticate face"),

    /**
     * No available document types
     */
    NO_AVAILABLE_DOCUMENT_TYPES("no available document types");

    /**
     * Adds the message to the default name-only output, e.g. CANCELED prints as
     * "CANCELED(message=canceled by user)".
     */
    override fun toString(): String {
        return "$name(message=$message)"
    }
}
