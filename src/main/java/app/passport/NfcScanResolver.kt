/*
 * Carries the Application used to cache decoded chip images, and defines a scan's outcome as
 * either read personal details or one shared failure value.
 */
package app.passport

import android.app.Application
import app.personal.PersonalDetails
import app.session2.SessionState

class NfcScanResolver(
    val application: Application,
    val session: SessionState
) {

    sealed class ScanResult {
        data class Success(val personalDetails: PersonalDetails) : ScanResult()
        object Failure : ScanResult()
    }

    private companion object
}
