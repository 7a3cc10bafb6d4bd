/*
 * Reports whether an NFC adapter exists; UnsupportedOperationException counts as none.
 */
package app.personal

import android.app.Activity
import android.nfc.NfcAdapter

fun Activity.isNfcAvailable() : Boolean {
    try {
        return NfcAdapter.getDefaultAdapter(this) != null
    } catch (e : UnsupportedOperationException) {
        return false
    }
}
