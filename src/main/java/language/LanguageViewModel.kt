/*
 * Holds the language start screen's state. It carries the current language, taken from the session
 * at construction, and a change-language signal. It also carries picker visibility and the proceed
 * and NFC-unavailable signals. Each public property exposes only the liveData of a private holder,
 * and writers call setValueSafely on that exposed LiveData.
 */
package language

import androidx.lifecycle.LiveData
import app.session2.SessionState
import app.ui.BaseViewModel
import app.ui.CompletedLiveDataFactory
import app.ui.DataHolderFactory
import app.ui.setValueSafely
import app.ui.NonNullLiveData
import com.teldabex.sdk.enums.Language

class LanguageViewModel(private val session: SessionState) : BaseViewModel() {

    private val languageData = DataHolderFactory.create<Language>()
    private val changeLanguageData = CompletedLiveDataFactory.create<Language>()
    /**
     * Starts false, so the picker stays hidden until the language button sets it true.
     */
    private val languagePickerVisible = DataHolderFactory.create(false)
    private val proceedNextData = CompletedLiveDataFactory.create<Unit>()
    private val nfcUnavailableData = CompletedLiveDataFactory.create<Unit>()

    val language: LiveData<Language>
        get() = languageData.liveData
    val changeLanguage: LiveData<Language>
        get() = changeLanguageData.liveData
    val isLanguagePickerVisible: NonNullLiveData<Boolean>
        get() = languagePickerVisible.liveData
    val proceedNext: LiveData<Unit>
        get() = proceedNextData.liveData
    val showNfcNotAvailable: LiveData<Unit>
        get() = nfcUnavailableData.liveData

    init {
        // Seeds the current language from the session passed in, not from later picks.
        language.setValueSafely(session.language)
    }
}
