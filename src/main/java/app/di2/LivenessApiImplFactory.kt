package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.scope.get
import verification.session.LivenessApiImpl

internal object LivenessApiImplFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * Parameters are ignored. The single constructor argument is resolved from the scope.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any = LivenessApiImpl(scope.get())
}
