package app.koin

import android.content.Context
import com.teldabex.sdk.TeldabexConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

internal class KoinStartupInitializer(
    private val context: Context,
    private val mode: TeldabexConfig.Mode
) : (KoinApplication) -> Unit {
    /**
     * The Android context is registered before the modules are loaded.
     */
    override fun invoke(app: KoinApplication) {
        app.androidContext(context)
        app.modules(
            modeModule(mode),
            app.di.AppModule.appModule,
            EncoderModule.module,
            app.di3.AppModule.appModule,
            app.di4.AppModule.module,
            app.device.AppModule.appModule,
        )
    }
}
