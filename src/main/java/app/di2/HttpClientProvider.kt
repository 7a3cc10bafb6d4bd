package app.di2

import app.network2.ErrorMappingInterceptor
import app.network2.SessionAuthInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.scope.get

/**
 * Builds the main client on top of the base client with logging, session and error interceptors.
 */
internal object HttpClientProvider : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, parameter: ParametersHolder): Any {

        // newBuilder shares the base client's connection pool and dispatcher instead of creating
        // new ones.
        val baseClient = scope.get<OkHttpClient>(named("base")).newBuilder()

        val httpLoggingInterceptor = HttpLoggingInterceptor()
            .apply { level = HttpLoggingInterceptor.Level.BODY }
        val verificationLoggingInterceptor = HttpLoggingInterceptor(TruncatingLogger)
            .apply { level = HttpLoggingInterceptor.Level.BODY }

        // Network interceptors act on requests in this order and on responses in reverse. Both
        // loggers therefore see requests before, and responses after, the session interceptor.
        // The error interceptor wraps them all as an application interceptor, so it also sees the
        // connection failures that happen before any network interceptor runs.
        return baseClient.addNetworkInterceptor(httpLoggingInterceptor)
            .addNetworkInterceptor(verificationLoggingInterceptor)
            .addNetworkInterceptor(SessionAuthInterceptor(scope.get()))
            .addInterceptor(ErrorMappingInterceptor())
            .build()
    }
}
