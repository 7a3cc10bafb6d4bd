/*
 * Declares a Koin module: SharedPreferences is built once and shared, while each of the three
 * provider definitions runs anew on every injection and resolves by its interface.
 */
package app.device

import identification.session.DeviceModelProvider
import identification.session.SdkVersionSource
import identification.session.OsInfoProvider
import org.koin.dsl.bind
import org.koin.dsl.module

object AppModule {
    val appModule = module {
        single { SharedPreferencesDefinition.instance.invoke(this, it) }
        factory { DeviceNameProviderFactory.instance.invoke(this, it) } bind DeviceModelProvider::class
        factory { OsVersionProviderFactory.instance.invoke(this, it) } bind OsInfoProvider::class
        factory { SdkVersionProviderFactory.instance.invoke(this, it) } bind SdkVersionSource::class
    }
}
