/*
 * Reads and writes one string under a fixed key; apply saves it asynchronously.
 */
package prefs

import android.content.SharedPreferences
import app.session.SessionIdStorage

/**
 * Keeps the installation's session id in the SDK's shared preferences.
 */
class PreferencesStore(private val prefs: SharedPreferences) : SessionIdStorage {
    /**
     * A missing key gives null, turned into an empty string here, so callers never get null.
     */
    override fun getSessionId(): String = prefs.getString(KEY_SESSION_ID, null).orEmpty()

    override fun saveSessionId(sessionId: String) {
        prefs.edit().putString(KEY_SESSION_ID, sessionId).apply()
    }

    companion object {
        private const val KEY_SESSION_ID = "teldabex.session.id"
    }
}
