package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BaseHttpClientProvider : Function2<Scope, ParametersHolder, Any> {

    /**
     * Needs nothing from the scope or parameters. The client comes from BaseHttpClient alone.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any = BaseHttpClient.create()
}
