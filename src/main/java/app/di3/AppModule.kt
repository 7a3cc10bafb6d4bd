/*
 * Declares the Koin module that wires the session, identification, upload, liveness, NFC, logging
 * and token classes. Apart from one single, each definition is a factory, so every injection
 * builds a new instance. Koin resolves each get() by parameter type from whichever loaded module
 * declares that type.
 */
package app.di3

import app.document.DocumentUploadUseCase
import app.identification.IdentificationRestarter
import app.identification.usecase.IdentificationApi
import app.identification.usecase.IdentificationUseCase
import app.liveness2.LivenessContext
import app.selfie.PhotoUploader
import app.session.SessionManager
import app.session2.SessionController
import app.session2.SessionState
import app.session2.TokenApiHolder
import app.session2.VerificationFlow
import app.token.GetLicenseUseCase
import app.usecase.RegistrationUseCase
import app.upload2.UploadRepository
import app.verification.DebugUploader
import app.verification.LogTarget
import identification.session.SessionDependencies
import log.LogUploader
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module
import upload.UploadSession
import upload2.NfcUploadContext
import upload2.NfcUploader

object AppModule {
    /**
     * Koin resolves these definitions lazily on request, so their order here does not matter. A
     * type that no loaded module declares fails only when it is requested.
     */
    val appModule = module {

        // The only single here, so every consumer shares the one session state.
        single { SessionState }

        factory {
            IdentificationRestarter(get(), get())
        }

        factory {
            // IdentificationApi is built inline rather than declared, so it cannot be injected by
            // itself.
            IdentificationUseCase(IdentificationApi(get()))
        }

        factory {
            UploadRepository(get(), get(), get())
        }

        factory {
            DocumentUploadUseCase(get(), get(), get())
        }

        factory {
            PhotoUploader(get(), get(), get())
        }

        factory {
            SessionDependencies(get(), get(), get(), get(), get(), get())
        }

        factory {
            TokenApiHolder(get())
        }

        factory {
            VerificationFlow(get(), get(), get())
        }

        factory {
            // The binds clause makes requests for LogTarget or DebugUploader also produce a new
            // LogUploader. androidContext() fails unless Koin was started with an Android context.
            LogUploader(get(), androidContext())
        } binds arrayOf(LogTarget::class, DebugUploader::class)

        factory {
            UploadSession(get(), get())
        }

        factory {
            SessionManager(get())
        }

        factory {
            LivenessContext(get(), get())
        }

        factory {
            NfcUploadContext(get(), get())
        }

        factory {
            NfcUploader(get())
        }

        factory {
            SessionController(get(), get(), get(), get())
        }

        factory {
            RegistrationUseCase(get())
        }

        factory {
            GetLicenseUseCase(get())
        }
    }
}
