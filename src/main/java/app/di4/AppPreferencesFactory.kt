package app.di4

import appprefs.AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds new preferences per call. Its argument is resolved from the scope by type.
 */
internal object AppPreferencesFactory : (Scope, ParametersHolder) -> AppPreferences {
    override fun invoke(scope: Scope, p2: ParametersHolder): AppPreferences =
        AppPreferences(scope.get())
}
