package app.di2

import com.google.gson.Gson
import com.teldabex.sdk.TeldabexConfig
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.scope.get
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

internal class RetrofitProvider(
    private val mode: TeldabexConfig.Mode
) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, parameter: ParametersHolder): Any {
        // TEST mode selects the sandbox host, and every other mode selects production. The
        // teldabex.baseUrl system property replaces both, for a server on this machine.
        val baseUrl = System.getProperty("teldabex.baseUrl") ?: if (mode == TeldabexConfig.Mode.TEST) {
            "https://sandbox.idv.example"
        } else {
            "https://idv.example"
        }

        // This needs the "main" client. Retrofit consults converters in the order added, so
        // reordering them changes which one handles a body: the scalars one takes plain strings
        // and primitives only, and Gson, which takes any type, comes last.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(scope.get<OkHttpClient>(named("main")))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(scope.get<Gson>()))
            .build()
    }
}
