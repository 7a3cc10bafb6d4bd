package prefs

import android.content.SharedPreferences
import storage.PhotoStorage

/**
 * prefs has no val, so it is a constructor parameter only and not a stored property.
 */
class PreferencesStore(prefs: SharedPreferences) : PhotoStorage {
    companion object
}
