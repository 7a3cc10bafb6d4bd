package language

import com.teldabex.sdk.enums.Language
import app.session2.SessionState
import app.ui.setValueSafely

// Picking the current language only closes the picker; a new one is stored and published
class LanguageClickReference(private val receiver: LanguageViewModel) :
    (Language) -> Unit {
    override fun invoke(p1: Language) {
        // Compares against SessionState directly, not the view model's language data.
        if (p1 != SessionState.language) {
            SessionState.language = p1
            receiver.changeLanguage.setValueSafely(p1)
        } else {
            receiver.isLanguagePickerVisible.setValueSafely(false)
        }
    }
}
