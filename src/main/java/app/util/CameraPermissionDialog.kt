/*
 * Shows a camera permission alert with a title and a single button. Tapping the button runs
 * openSettingsClicked, and dismissing the dialog any other way runs nothing.
 */
package app.util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.teldabex.sdk.R

object CameraPermissionDialog {

    fun showCameraPermissionDialog(context: Context, openSettingsClicked: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(R.string.FaceTec_camera_permission_header)
            .setPositiveButton(R.string.FaceTec_camera_permission_launch_settings) { _, _ ->
                openSettingsClicked()
            }
            .show()
    }
}
