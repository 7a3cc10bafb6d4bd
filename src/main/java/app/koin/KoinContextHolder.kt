/*
 * Holds at most one Koin application as the DI context, with every read and write guarded by this
 * object's own monitor. Starting keeps whichever application was stored first. Stopping closes the
 * stored application and clears both fields, so get throws until another start.
 */
package app.koin

import com.teldabex.sdk.TeldabexConfig
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.KoinContext
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration

internal object KoinContextHolder : KoinContext {

    var koinApplication: KoinApplication? = null
    var currentMode: TeldabexConfig.Mode? = null

    override fun get(): Koin {
        // checkNotNull throws IllegalStateException with this message when nothing is stored;
        // callers that only need to probe should use getOrNull.
        return checkNotNull(synchronized(this) { koinApplication?.koin }) { "DI is not initialized" }
    }

    override fun getOrNull(): Koin? {
        return synchronized(this) { koinApplication?.koin }
    }

    override fun startKoin(koinApplication: KoinApplication): KoinApplication {
        synchronized(this) {
            // A later start never replaces the stored application, yet the argument is still
            // returned to the caller.
            if (this.koinApplication == null) {
                this.koinApplication = koinApplication
            }
        }
        return koinApplication
    }

    override fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication {
        synchronized(this) {
            val newApplication = KoinApplication.init()
            if (koinApplication == null) {
                koinApplication = newApplication
            }
            // The declaration runs on the freshly created application whether or not it became the
            // stored one.
            appDeclaration(newApplication)
            return newApplication
        }
    }

    override fun stopKoin() {
        synchronized(this) {
            val app = koinApplication
            if (app != null) {
                app.close()
            }
            this@KoinContextHolder.koinApplication = null
            currentMode = null
        }
    }

    override fun loadKoinModules(module: Module) {
        // Calling get inside the lock throws if DI was never started, so every module load or
        // unload needs a prior start.
        synchronized(this) {
            get().loadModules(listOf(module))
        }
    }

    override fun loadKoinModules(modules: List<Module>) {
        synchronized(this) {
            get().loadModules(modules)
        }
    }

    override fun unloadKoinModules(module: Module) {
        synchronized(this) {
            get().unloadModules(listOf(module))
        }
    }

    override fun unloadKoinModules(modules: List<Module>) {
        synchronized(this) {
            get().unloadModules(modules)
        }
    }
}
