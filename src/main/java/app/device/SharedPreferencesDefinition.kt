/*
 * Koin definition that returns the app-private SharedPreferences file from the scope's Android
 * context; AppModule keeps one shared instance.
 */
package app.device

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SharedPreferencesDefinition(

    ) : Function2<Scope, ParametersHolder, SharedPreferences> {
    companion object {
        val instance = SharedPreferencesDefinition()
    }

    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPreferences {
        // Needs an Android context registered with Koin at startup, or androidContext() throws.
        return scope.androidContext().getSharedPreferences("teldabex.sdk", Context.MODE_PRIVATE)
    }
}
