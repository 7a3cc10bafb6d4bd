/*
 * NFC enabled flag plus a TypeName; DEFAULT is disabled with TypeName.EMPTY.
 */
package app.session2

data class Nfc(
    val enabled: Boolean,
    val type: TypeName,
) {
    companion object {
        val DEFAULT = Nfc(false, TypeName.EMPTY)
    }
}
