/*
 * Encodes bytes as Base64 on one line, since NO_WRAP drops Android's line breaks.
 */
package app.utils

import android.util.Base64

object Base64Encoder {

    fun encode(input: ByteArray): String = Base64.encodeToString(input, Base64.NO_WRAP)

}
