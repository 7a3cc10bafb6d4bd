package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SdkVersionProviderFactory(

) : Function2<Scope, ParametersHolder, SdkVersionProvider> {
    companion object {
        val instance = SdkVersionProviderFactory()
    }

    /**
     * Both arguments are ignored, and every call returns a new provider.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SdkVersionProvider {
        return SdkVersionProvider()
    }
}
