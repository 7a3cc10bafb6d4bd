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

    override fun invoke(p1: Scope, p2: ParametersHolder): SharedPreferences {
        // The file is private to this app; AppModule registers this as single, so one instance is
        // shared.
        return p1.androidContext().getSharedPreferences("teldabex.sdk", Context.MODE_PRIVATE)
    }
}
