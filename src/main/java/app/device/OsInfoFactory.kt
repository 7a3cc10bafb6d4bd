package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OsInfoFactory(

) : Function2<Scope, ParametersHolder, OsVersionProvider> {
    companion object {
        val instance = OsInfoFactory()
    }

    /**
     * Both arguments are ignored, and every call returns a new provider.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): OsVersionProvider {
        return OsVersionProvider()
    }
}
