package app.koin

import com.teldabex.sdk.TeldabexConfig
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The network module, whose server depends on the mode.
 */
internal fun modeModule(mode: TeldabexConfig.Mode): Module = module { app.di2.AppModule(mode)(this) }
