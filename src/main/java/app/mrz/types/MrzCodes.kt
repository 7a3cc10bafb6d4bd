package app.mrz.types

/**
 * The kind of document that a zone's document code names.
 */
object MrzCodes {
    fun decodeDocumentCode(documentCode: String): String = when (documentCode.firstOrNull()) {
        'P' -> "Passport"
        'I', 'A', 'C' -> "IdCard"
        'V' -> "Visa"
        else -> "Unknown"
    }
}

/**
 * The sex that a zone's sex code names.
 */
object MrzSex {
    fun decode(sexCode: Char): String = when (sexCode) {
        'M' -> "Male"
        'F' -> "Female"
        else -> "Unspecified"
    }
}
