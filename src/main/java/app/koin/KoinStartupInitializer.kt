/*
 * Configures a Koin application for the SDK. It binds the application context, then registers the
 * mode-dependent module ahead of the fixed app modules.
 */
package app.koin

import android.content.Context
import com.teldabex.sdk.TeldabexConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

internal class KoinStartupInitializer(
    private val context: Context,
    private val mode: TeldabexConfig.Mode
) : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        // Using the application context keeps an Activity from being held by the container.
        koinApplication.androidContext(context.applicationContext)
        koinApplication.modules(
            modeModule(mode),
            app.di.appModule,
            app.utils.EncoderModule.module,
            app.di3.AppModule.appModule,
            app.di4.AppModule.module,
            app.device.AppModule.appModule,
        )
    }
}
