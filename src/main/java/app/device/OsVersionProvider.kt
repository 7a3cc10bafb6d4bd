/*
 * Reports the API level as a decimal string and the OS name as "Android" plus
 * Build.VERSION.RELEASE.
 */
package app.device

import android.os.Build
import identification.session.OsInfoProvider

class OsVersionProvider: OsInfoProvider {
    override fun getSdkVersion(): String {
        return Build.VERSION.SDK_INT.toString()
    }

    override fun getName(): String {
        return "Android ${Build.VERSION.RELEASE}"
    }
    companion object {

    }
}
