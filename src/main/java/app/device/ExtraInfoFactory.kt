package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ExtraInfoFactory(

) : Function2<Scope, ParametersHolder, ExtraInfoProvider> {
    companion object {
        val instance = ExtraInfoFactory()
    }

    /**
     * Both arguments are ignored, and every call returns a new provider.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ExtraInfoProvider {
        return ExtraInfoProvider()
    }
}
