/*
 * Maps each Language to the string resource shown for it in the picker. DEFAULT gives the built-in
 * names, and another instance can replace them.
 */
package language

import androidx.annotation.StringRes
import com.teldabex.sdk.R
import com.teldabex.sdk.enums.Language

/**
 * Names a language in the picker.
 */
fun interface LanguageNames {
    @StringRes
    fun nameOf(language: Language): Int

    companion object {
        /**
         * The when has no else branch, so a new Language entry fails to compile until it gets a
         * name here.
         */
        val DEFAULT = LanguageNames { language ->
            when (language) {
                Language.English -> R.string.teldabex_language_english
                Language.Lithuanian -> R.string.teldabex_language_lithuanian
                Language.Latvian -> R.string.teldabex_language_latvian
                Language.Estonian -> R.string.teldabex_language_estonian
            }
        }
    }
}
