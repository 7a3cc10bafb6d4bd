/*
 * Keeps an app log in logs.txt inside the app's internal files directory. appendLog adds one line
 * per call, findLogFile returns the file only once it exists, readLog turns a file into text, and
 * exportToDownloads copies a file into the public Downloads folder. Both readers catch
 * IOException: readLog returns the text read so far, and the export shows an error toast.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.widget.Toast
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogFileStore(val context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)

    fun findLogFile(): File? {
        val logFile = File(context.filesDir, "logs.txt")
        // Returns null until appendLog has written the file at least once.
        return logFile.takeIf(File::exists)
    }

    fun exportToDownloads(file: File) {
        try {
            val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // The file keeps its base name and extension with a yyyyMMdd_HHmmss stamp inserted
            // between them, so logs.txt becomes logs_ followed by the stamp and then .txt.
            val newFileName = "${file.nameWithoutExtension}_$timestamp.${file.extension}"
            val destinationFile = File(downloadDir, newFileName)
            // The whole source file is read into memory before it is written.
            FileOutputStream(destinationFile).use { outputStream -> outputStream.write(file.readBytes()) }
            Toast.makeText(context, "$newFileName saved to Downloads!", Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(context, "Error saving file to Downloads!", Toast.LENGTH_SHORT).show()
        }
    }

    fun appendLog(logLine: String) {
        val logFile = File(context.filesDir, "logs.txt")
        // Append mode keeps the earlier lines and creates the file if it is missing.
        FileOutputStream(logFile, true).use { fos ->
            fos.write(logLine.toByteArray())
            fos.write(System.lineSeparator().toByteArray())
        }
    }

    fun readLog(file: File): String {
        val logContent = StringBuilder()
        try {
            BufferedReader(FileReader(file)).use { bufferedReader ->
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    logContent.append(line).append(System.lineSeparator())
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return logContent.toString()
    }

    companion object
}
