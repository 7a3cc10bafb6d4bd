/*
 * Registers the SDK's repositories, services and network objects in a Koin module, with the
 * Teldabex mode kept for building Retrofit. Each repository or service is a factory bound to the
 * interface that callers request. Every lookup therefore gets a fresh instance, and Koin resolves
 * its constructor arguments from the registered definitions. The network stack is declared as
 * singletons, so Retrofit, ApiService, Gson and the two named OkHttpClients are each created once
 * per Koin container.
 */
package app.di2

import api.additionaldocument.AdditionalDocumentUploader
import app.document.DocumentApi
import app.logs.LogSender
import app.network.SdkApiAdapter
import app.registration.RegistrationService
import app.session2.VerificationService
import app.upload.ImageUploader
import app.upload2.AdditionalDocumentRepository
import app.recorder.RecorderApi
import app.repository.SessionRepositoryContract
import auth.KycResubmitter
import auth.AuthTokenSource
import com.google.gson.Gson
import com.teldabex.sdk.TeldabexConfig
import identification.session.SessionApi
import log.LogApi
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import retrofit2.Retrofit
import token.TokenRepository
import data.remote.KycResubmitRepository
import notification.DeviceInformationSender
import facescan.LivenessApi
import facescan.FaceTecRepository
import payment.ScreenRecordingUploader
import registration.RegistrationApi
import verification.session.FaceTecRepositoryImpl
import verification.session.LivenessApiImpl
import kyc.KycSubmitter
import data.response.KycRepository
import data.response.SessionRepository as SessionDataRepository

/**
 * As a (Module) -> Unit, an instance can be invoked with any Module to add these definitions; the
 * mode is its only input and goes only to the Retrofit provider.
 */
class AppModule(private val mode: TeldabexConfig.Mode) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The single get() resolves TokenRepository's one argument by its type, and bind lets a
        // request for AuthTokenSource receive this class.
        module.factory { TokenRepository(get()) } bind AuthTokenSource::class
        // factoryOf fills every constructor parameter with get(), so each parameter type must be
        // resolvable from the loaded modules or the lookup fails.
        module.factoryOf(::SessionDataRepository) bind SessionRepositoryContract::class
        module.factoryOf(::KycRepository) bind KycSubmitter::class
        module.factoryOf(::SdkApiAdapter) bind VerificationService::class
        module.factoryOf(::FaceTecRepositoryImpl) bind FaceTecRepository::class
        module.factory { LogSender(get()) } bind LogApi::class
        module.factoryOf(::DeviceInformationSender) bind SessionApi::class
        module.factoryOf(::KycResubmitRepository) bind KycResubmitter::class
        module.factoryOf(::AdditionalDocumentUploader) bind AdditionalDocumentRepository::class
        module.factoryOf(::ScreenRecordingUploader) bind RecorderApi::class
        module.factoryOf(::ImageUploader) bind DocumentApi::class
        module.factoryOf(::LivenessApiImpl) bind LivenessApi::class
        module.factoryOf(::RegistrationService) bind RegistrationApi::class

        // Koin definitions are lazy, so the order of these lines does not decide creation order;
        // each provider is called with the scope and parameters, and the cast throws
        // ClassCastException if it returns another type.
        module.single<Retrofit> { RetrofitProvider(mode)(this, it) as Retrofit }
        module.single<ApiService> { ApiServiceProvider(this, it) as ApiService }
        // The two clients differ only by qualifier, so a lookup must name main or base, and an
        // unqualified OkHttpClient request matches neither.
        module.single<OkHttpClient>(named("main")) { HttpClientProvider(this, it) as OkHttpClient }
        module.single<OkHttpClient>(named("base")) { BaseHttpClientProvider(this, it) as OkHttpClient }
        module.single<Gson> { GsonProvider(this, it) as Gson }
    }
}
