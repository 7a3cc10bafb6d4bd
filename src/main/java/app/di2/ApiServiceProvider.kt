/*
 * Resolves Retrofit from the Koin scope and has it create an ApiService implementation, ignoring
 * the parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.scope.get
import retrofit2.Retrofit

internal object ApiServiceProvider : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, parameter: ParametersHolder): Any = scope.get<Retrofit>().create(ApiService::class.java)
}
