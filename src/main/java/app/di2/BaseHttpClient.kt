package app.di2

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Builds the base client that the main client extends: the timeouts of every request.
 */
internal object BaseHttpClient {
    fun create(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()
}
