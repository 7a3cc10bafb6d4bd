/*
 * Sends the user from the launcher to the system app-details screen for this package, and marks a
 * permission check as pending first.
 */
package app.launcher

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.teldabex.sdk.ui.launcher.LauncherActivity

// Opens this app's settings page, where the user can grant the permissions denied
internal class StartSettingsFunction(private val receiver: LauncherActivity) : () -> Unit {

    override fun invoke() {
        // The flag is set before settings opens, so it is already true when control returns to the
        // launcher.
        receiver.permissionCheckPending = true
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A "package" URI with this app's package name and no fragment targets this app's own
            // details page.
            data = Uri.fromParts(
                "package",
                receiver.applicationContext.packageName,
                null,
            )
        }.also {
            receiver.startActivity(it)
        }
    }
}
