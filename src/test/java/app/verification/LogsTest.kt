/*
 * Tests the verification logging in three ways. Events logged through VerificationLogger should
 * reach a local backend and appear in getLogs. LogBuffer should resend a failed batch together
 * with the next one. The logs bottom sheet should read, copy, share, download and clear the debug
 * log file. TestAppActivity acts as a host with a fixed package name for the sheet.
 * VerificationLogger.uploader is a global target that the first test sets, so tearDown resets it
 * along with Koin and the base URL property.
 */
package app.verification

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.koin.KoinContextHolder
import app.util.LogFileStore
import backend.VerificationBackend
import com.teldabex.sdk.R
import com.teldabex.sdk.Teldabex
import flow.LogsBottomSheet
import log.LogUploader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.idleUntil
import testsupport.startSession

/** The test app that ships the logs sheet: its package is com.teldabex.sdk.test. */
class TestAppActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // The theme is set before super.onCreate because AppCompat needs an AppCompat theme when
        // it sets up the window.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    /**
     * The share test expects the authority of the shared URI to be this name followed by
     * .provider.
     */
    override fun getPackageName() = "com.teldabex.sdk.test"
}

@RunWith(RobolectricTestRunner::class)
class LogsTest {

    @After
    fun tearDown() {
        KoinContextHolder.stopKoin()
        System.clearProperty("teldabex.baseUrl")
        // The uploader is reset so that no later test starts with this test's target.
        VerificationLogger.uploader = null
    }

    @Test
    fun loggedEventsReachTheBackendAndGetLogs() {
        VerificationBackend("""{"steps": [], "kyc": {}}""").use { backend ->
            assertTrue(startSession(backend))
            // As LauncherActivity sets the logger's target.
            VerificationLogger.uploader = KoinContextHolder.get().get<LogTarget>()

            VerificationLogger.logEvent(VerificationEvent.CameraStarted)
            // Sending happens off the test thread, so the test waits until the event's code shows
            // up in the backend's logs.
            idleUntil { VerificationEvent.CameraStarted.code in backend.logs }

            assertTrue(VerificationEvent.CameraStarted.code in backend.logs)
            // lines().contains requires the code to be a whole line of the log text, not just part
            // of one.
            assertTrue(Teldabex.getLogs().lines().contains(VerificationEvent.CameraStarted.code))
        }
    }

    @Test
    fun aBatchThatFailsIsSentFirstWithTheNextOne() {
        val sent = mutableListOf<List<String>>()
        var failing = true
        // The lambda supplies the target. This one records each batch's messages and reports an
        // error while failing is true.
        val buffer = LogBuffer {
            object : LogTarget {
                override fun sendLogs(logs: List<LogMessage>, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
                    sent += logs.map { it.message }
                    if (failing) onError(RuntimeException("offline")) else onSuccess()
                }
            }
        }
        buffer.addLogs(listOf(LogMessage("a")))
        failing = false
        buffer.addLogs(listOf(LogMessage("b")))
        buffer.addLogs(listOf(LogMessage("c")))

        // Batch a fails and is kept, so b is sent as [a, b]. After that success, c goes alone,
        // which shows a is not sent a third time.
        assertEquals(listOf(listOf("a"), listOf("a", "b"), listOf("c")), sent)
    }

    @Test
    fun theLogsSheetShowsTheLogFileAndCopiesSharesDownloadsAndClearsIt() {
        val activity = Robolectric.buildActivity(TestAppActivity::class.java).setup().get()
        // commit writes the identification id synchronously, so it is in place before the sheet
        // reads it.
        LogFileStore(activity).preferences.edit().putString("IDV_ID_KEY", "iv-7").commit()
        // With an API that sends nothing, this call only writes the line to the local log file
        // that the sheet shows.
        LogUploader(KoinFreeLogApi, activity).writeDebugLogs(listOf("TELDABEX SDK: START"), {}, {})

        LogsBottomSheet().show(activity.supportFragmentManager, "logs")
        // show commits a fragment transaction that runs only when the main looper idles, so the
        // sheet is found by tag only after this.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("logs") as LogsBottomSheet
        val view = sheet.requireView()
        assertEquals("iv-7", view.findViewById<TextView>(R.id.idvid).text.toString())
        assertEquals("TELDABEX SDK: START", view.findViewById<EditText>(R.id.logsBlock).text.toString().trim())

        view.findViewById<android.view.View>(R.id.copyLogs).performClick()
        // The clipboard text is compared after trim, the same way the text block was compared
        // above.
        assertEquals("TELDABEX SDK: START", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString().trim())

        view.findViewById<android.view.View>(R.id.shareLogsButton).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, and that intent's stream extra is the URI of the
        // shared file.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.teldabex.sdk.test.provider", shared.authority)

        view.findViewById<android.view.View>(R.id.downloadLogs).performClick()
        val downloads = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS)
        // The public downloads directory is expected to hold a file named logs_… that contains the
        // log text.
        assertTrue(downloads.listFiles()!!.any { it.name.startsWith("logs_") && it.readText().contains("START") })

        view.findViewById<android.view.View>(R.id.clearLogs).performClick()
        // After clearing, no log file is found and the text block is empty.
        assertFalse(LogFileStore(activity).findLogFile() != null)
        assertEquals("", view.findViewById<EditText>(R.id.logsBlock).text.toString())
    }

    /** The debug file is written locally; nothing is sent. */
    private object KoinFreeLogApi : log.LogApi {
        /**
         * It returns at once, so the debug write never sends anything.
         */
        override suspend fun sendLogs(id: String, messages: List<LogMessage>) = Unit
    }
}
