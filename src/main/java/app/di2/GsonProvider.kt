/*
 * Builds a new lenient Gson on each call, so parsing tolerates some JSON that strict mode rejects.
 */
package app.di2

import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GsonProvider : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, parameter: ParametersHolder): Any =
        GsonBuilder().setLenient().create()
}
