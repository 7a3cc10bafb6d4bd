package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigProvider : Function2<Scope, ParametersHolder, Any> {

    /**
     * Needs nothing from the scope or parameters. The config comes from ConfigSource alone.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any = ConfigSource.create()
}
