package app.di2

import data.response.SessionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.scope.get

internal object SessionRepositoryFactory : Function2<Scope, ParametersHolder, Any> {

    /**
     * Parameters are ignored. The single constructor argument is resolved from the scope.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): Any = SessionRepository(scope.get())
}
