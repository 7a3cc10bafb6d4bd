/*
 * Serializable scan outcome, either Completed or Cancelled, with no payload.
 */
package app.ui.mrzresult

import java.io.Serializable

sealed class ScanResult : Serializable {
    object Completed : ScanResult()
    object Cancelled : ScanResult()
}
