/*
 * A Koin definition that creates a new ImageFileSaver and hands it the named docs directory, which
 * DocsDirProvider resolves and creates.
 */
package app.di4

import app.imaging.ImageFileSaver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DocumentStorageFactory : (Scope, ParametersHolder) -> ImageFileSaver {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImageFileSaver =
        ImageFileSaver(scope.get(named("docs")))
}
