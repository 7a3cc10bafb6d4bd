/*
 * Shows the stored log text and an identifier read from LogFileStore preferences in a bottom
 * sheet, with buttons to copy, clear, share or export the log. onViewCreated first checks the host
 * package, then builds one store, fills the two views and wires each button to a companion helper.
 * Each helper looks up the log file again at click time and acts only when one is found, except
 * clear, which always empties the text box. The sheet and store are passed to the helpers rather
 * than kept as fields.
 */
package flow

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teldabex.sdk.R

import app.util.LogFileStore

class LogsBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates without attaching, because the dialog fragment adds the returned view itself.
        return inflater.inflate(R.layout.teldabex_logs_bottom_sheet, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context there is nothing to check, so nothing happens.
        val packageName = context?.packageName ?: return
        // Only the test package keeps the sheet open; in any other app the hosting activity is
        // finished and no log is read.
        if(packageName !="com.teldabex.sdk.test"){
            this.activity?.finish()
            return
        }
        // This single store is captured by all four click lambdas below.
        val logsStorage = LogFileStore(requireContext())
        val textView: TextView = requireView().findViewById(R.id.idvid)
        textView.text =
            logsStorage.preferences.getString("IDV_ID_KEY", "")
        val log = logsStorage.findLogFile()
        if (log != null) {
            val editText: EditText = requireView().findViewById(R.id.logsBlock)
            editText.setText(logsStorage.readLog(log))
        } else {
            val editText: EditText = requireView().findViewById(R.id.logsBlock)
            editText.setText("")
        }

        val copyLogs: Button = requireView().findViewById(R.id.copyLogs)
        copyLogs.setOnClickListener {
            copyLogs(logsStorage, this, it)
        }

        val clearLogs: Button = requireView().findViewById(R.id.clearLogs)

        clearLogs.setOnClickListener {
            clearLogs(logsStorage, this, it)
        }

        val shareLogsButton: Button = requireView().findViewById(R.id.shareLogsButton)
        shareLogsButton.setOnClickListener {
            shareLogs(logsStorage, this, it)
        }

        val downloadLogsButton: Button = requireView().findViewById(R.id.downloadLogs)
        downloadLogsButton.setOnClickListener {
            downloadLogs(logsStorage, it)
        }


    }

    /**
     * The helpers keep no state between clicks, so a file deleted after the sheet opened is simply
     * found missing and skipped.
     */
    companion object {

        private fun copyLogs(
            logsStorage: LogFileStore,
            bottomSheet: LogsBottomSheet,
            clickedView: View,
        ) {
            val log = logsStorage.findLogFile()
            if (log != null) {
                try {
                    val clipboard = ContextCompat.getSystemService(
                        bottomSheet.requireContext(),
                        ClipboardManager::class.java
                    )
                    val clip = ClipData.newPlainText("Label", logsStorage.readLog(log))
                    // getSystemService may return null, and then the copy is skipped without any
                    // message.
                    clipboard?.setPrimaryClip(clip)
                } catch (e: Exception) {
                    // A failure while reading or copying is shown to the user as a long toast with
                    // the exception message.
                    Toast.makeText(bottomSheet.context, e.message, Toast.LENGTH_LONG).show()
                }
            }
        }

        private fun clearLogs(
            logsStorage: LogFileStore,
            bottomSheet: LogsBottomSheet,
            clickedView: View,
        ) {
            val log = logsStorage.findLogFile()
            if (log != null) {
                if (log.exists()) logsStorage.findLogFile()?.delete()
            }
            // The box is emptied even when no log file was found.
            val editText: EditText = bottomSheet.requireView().findViewById(R.id.logsBlock)
            editText.setText("")
        }

        private fun shareLogs(
            logsStorage: LogFileStore,
            bottomSheet: LogsBottomSheet,
            clickedView: View,
        ) {
            val activity: Activity = bottomSheet.requireActivity()
            val file = logsStorage.findLogFile()
            if (file != null) {
                // The authority is the package name plus .provider, e.g.
                // com.teldabex.sdk.test.provider, and it must match a FileProvider declared by the
                // app whose paths contain the file.
                val contentProviderName = "${logsStorage.context.packageName}.provider"
                val logsStorageClient: Uri = FileProvider.getUriForFile(
                    activity,
                    contentProviderName, file
                )
                val shareIntent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_STREAM, logsStorageClient)
                val chooserIntent = Intent.createChooser(shareIntent, "Send Logs")
                // Lets whichever app is picked in the chooser read the content URI.
                chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                try {
                    // If starting the chooser throws, the exception is only printed and the user
                    // sees nothing.
                    activity.startActivity(chooserIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        private fun downloadLogs(
            logsStorage: LogFileStore,
            clickedView: View,
        ) {
            val file = logsStorage.findLogFile()
            if (file != null) {
                // Export is handed to the store; with no log file, nothing happens and no message
                // is shown.
                logsStorage.exportToDownloads(file)
            }
        }

    }

}
