package language

import com.teldabex.sdk.enums.Language
import app.session2.SessionState
import app.ui.setValueSafely

// Picking the current language only closes the picker; a new one is stored and published
class LanguageClickReference(private val receiver: LanguageViewModel) :
    (Language) -> Unit {
    override fun invoke(language: Language) {
        // Compares against SessionState directly, not the view model's language data.
        if (language != SessionState.language) {
            SessionState.language = language
            receiver.changeLanguage.setValueSafely(language)
        } else {
            receiver.isLanguagePickerVisible.setValueSafely(false)
        }
    }
}
