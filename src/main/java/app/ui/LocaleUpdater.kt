/*
 * Switches the app to a language's locale: sets the JVM default, then rewrites the resource
 * configuration of both the given context and the application context, so either resolves
 * resources in that locale.
 */
package app.ui

import android.content.Context
import com.teldabex.sdk.enums.Language
import java.util.Locale

internal class LocaleUpdater {
    fun setAppLocale(context: Context, language: Language) {
        val locale = Locale(language.languageString, language.country)
        Locale.setDefault(locale)

        // Update the given context
        context.resources.apply {
            configuration.setLocale(locale)
            updateConfiguration(configuration, displayMetrics)
        }

        // Update ApplicationContext
        context.applicationContext.resources.apply {
            configuration.setLocale(locale)
            updateConfiguration(configuration, displayMetrics)
        }
    }
}
