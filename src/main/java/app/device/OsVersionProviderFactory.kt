package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OsVersionProviderFactory(

) : Function2<Scope, ParametersHolder, OsVersionProvider> {
    companion object {
        val instance = OsVersionProviderFactory()
    }

    /**
     * Both arguments are ignored, and every call returns a new provider.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OsVersionProvider {
        return OsVersionProvider()
    }
}
