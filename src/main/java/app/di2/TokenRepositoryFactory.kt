/*
 * Koin definition that builds a TokenRepository from one dependency resolved by type from the
 * scope, ignoring call-site parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.scope.get
import token.TokenRepository

internal object TokenRepositoryFactory : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, parameter: ParametersHolder): Any = TokenRepository(scope.get())
}
