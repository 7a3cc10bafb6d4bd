/*
 * Resolves the named cache directory and returns its rec subdirectory, creating it if it is
 * missing. The result of mkdir is ignored.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import java.io.File

internal object RecDirProvider : (Scope, ParametersHolder) -> File {
    override fun invoke(scope: Scope, parameters: ParametersHolder): File =
        scope.get<File>(named("cache")).let { File(it, "/rec/") }.apply {
            mkdir()
        }
}
