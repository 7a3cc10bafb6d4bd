/*
 * A Koin module that wires storage. It registers three named File singletons: cache, plus docs and
 * rec, which are both resolved from cache. It also registers factories that build a new
 * PreferencesStore or ImageFileSaver on each lookup, also exposed as SessionIdStorage and
 * DocumentStorage.
 */
package app.di4

import app.document.DocumentStorage
import app.session.SessionIdStorage
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

internal object AppModule {
    val module: Module =
        module {
            single(named("cache"), definition = TeldabexCacheDirProvider)
            single(named("docs"), definition = DocsDirProvider)
            single(named("rec"), definition = RecDirProvider)
            factory(definition = PreferencesStoreFactory) bind SessionIdStorage::class
            factory(definition = DocumentStorageFactory) bind DocumentStorage::class
        }
}
