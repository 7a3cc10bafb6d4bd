package app.di4

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.io.File

/**
 * Resolves the app cache dir plus "teldabex". The leading slash in the child still resolves under
 * the parent.
 */
internal object TeldabexCacheDirProvider : (Scope, ParametersHolder) -> File {
    override fun invoke(scope: Scope, parameters: ParametersHolder): File =
        scope
            .get<Context>()
            .cacheDir
            .let { File(it, "/teldabex/") }
            .apply {
                // Creates only the last level. If the directory already exists, the false result
                // is ignored.
                mkdir()
            }
}
