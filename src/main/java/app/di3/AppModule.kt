package app.di3

import app.document.DocumentUploadUseCase
import app.identification.IdentificationRestarter
import app.identification.IdentificationUseCase
import app.liveness2.LivenessContext
import app.loading.LoadingController
import app.photo.PhotoRepository
import app.photo.PhotoSession
import app.scan.ScanDocument
import app.selfie.PhotoUploader
import app.session.SessionManager
import app.session2.SessionController
import app.session2.SessionState
import app.session2.TokenRepository
import app.session2.VerificationFlow
import app.upload2.UploadRepository
import app.verification.DebugUploader
import app.verification.LogTarget
import identification.session.SessionDependencies
import log.LogUploader
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module
import upload.UploadSession
import upload2.NfcUploadContext

object AppModule {
    val appModule = module {

        // The only single here, so every consumer shares this one state holder, which starts at
        // IDLE.
        single { LiveValue<SessionState>(SessionState.IDLE) }

        // Factories build a new instance on every lookup, so state kept in one is never shared
        // with another consumer.
        factory {
            IdentificationRestarter(get())
        }

        factory {
            IdentificationUseCase(get(), get(), get())
        }

        factory {
            UploadRepository(androidApplication(), get())
        }

        factory {
            DocumentUploadUseCase(get(), get())
        }

        factory {
            PhotoUploader(get(), get())
        }

        factory {
            SessionDependencies()
        }

        factory {
            TokenRepository(get(), get())
        }

        factory {
            PhotoRepository(get())
        }

        factory {
            PhotoSession()
        }

        factory {
            ScanDocument(get(), get())
        }

        factory {
            VerificationFlow(get(), get())
        }

        // Koin keeps one of these per owning screen rather than one per injection.
        viewModel { app.scanhelp.ScanHelp(get(), get(), get()) }

        viewModel { app.photo.PhotoViewModel(get()) }

        // One definition answers lookups for LogUploader, LogTarget and DebugUploader, each
        // getting its own new instance.
        factory {
            LogUploader(BuildConfig.BASE_URL, androidApplication())
        } binds arrayOf(LogTarget::class, DebugUploader::class)

        factory {
            UploadSession(androidContext())
        }

        factory {
            SessionManager(androidApplication())
        }

        factory {
            LivenessContext()
        }

        // A fresh holder per injection, so a value posted through one is not seen through another.
        factory {
            PostableLiveData<NfcUploadContext>()
        }

        factory {
            LoadingController()
        }

        factory {
            SessionController()
        }
    }
}
