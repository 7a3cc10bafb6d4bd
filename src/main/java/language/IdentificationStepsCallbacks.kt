package language

import com.teldabex.sdk.enums.Language

/**
 * The flow host's part that the start screen calls: a language picked on it applies to the flow.
 */
internal interface IdentificationStepsCallbacks {
    fun setLanguage(language: Language)
}
