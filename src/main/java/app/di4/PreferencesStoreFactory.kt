/*
 * A Koin definition that builds a new PreferencesStore, resolving its constructor argument by type
 * from the calling scope.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import prefs.PreferencesStore

internal object PreferencesStoreFactory : (Scope, ParametersHolder) -> PreferencesStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PreferencesStore =
        PreferencesStore(scope.get())
}
