package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.scope.get
import verification.session.FaceTecRepositoryImpl

internal object FaceTecRepositoryImplFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * Both constructor arguments are resolved from the scope by type, and parameters are ignored.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any = FaceTecRepositoryImpl(scope.get(), scope.get())
}
