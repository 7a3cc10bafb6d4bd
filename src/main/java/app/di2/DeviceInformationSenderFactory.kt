package app.di2

import notification.DeviceInformationSender
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.scope.get

internal object DeviceInformationSenderFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * Parameters are ignored. The single constructor argument is resolved from the scope.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any = DeviceInformationSender(scope.get())
}
