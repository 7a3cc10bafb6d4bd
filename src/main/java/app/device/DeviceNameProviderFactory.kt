/*
 * Koin definition that ignores its scope and parameters and returns a new DeviceNameProvider on
 * each call; AppModule invokes the shared instance.
 */
package app.device

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceNameProviderFactory(

) : Function2<Scope, ParametersHolder, DeviceNameProvider> {
    companion object {
        val instance = DeviceNameProviderFactory()
    }

    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceNameProvider {
        return DeviceNameProvider()
    }
}
