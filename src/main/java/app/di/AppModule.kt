package app.di

import app.capture.CaptureViewModel
import app.countdown.CountdownViewModel
import app.identification.result.IdentificationResultParameters
import app.identification.result.StatusViewModel
import app.instructions.InstructionsViewModel
import app.launcher.StartSessionViewModel
import app.liveness.LicenseInfoViewModel
import app.liveness.LivenessViewModel
import app.passport.NfcScanResolver
import app.passport.PassportScanViewModel
import app.camera.PassiveLivenessViewModel
import app.terms.TermsViewModel
import app.ui.LocaleUpdater
import app.ui.compare.CompareViewModel
import app.ui.mrzresult.SubmitMrzViewModel
import app.upload3.DocumentSendViewModel
import flow.StepHistory
import flow.StepViewModel
import identification.viewmodel.IdentificationViewModel
import language.LanguageViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import passport.scanhelp.ScanHelpViewModel
import registration.RegistrationViewModel
import ui.selectdocument.DocumentSelectionViewModel

/**
 * Koin builds each type registered here, and the constructor-reference forms resolve every
 * constructor parameter from this container, so a parameter type missing from the loaded modules
 * fails when first injected.
 */
internal val appModule = module {
    // singleOf keeps one instance for the container's lifetime, so any state in StepHistory and
    // IdentificationResultParameters is shared by every consumer.
    singleOf(::StepHistory)
    singleOf(::IdentificationResultParameters)
    // factoryOf creates a fresh instance on every injection, so nothing is shared between
    // consumers.
    factoryOf(::LocaleUpdater)
    factoryOf(::ScanHelpViewModel)
    factoryOf(::NfcScanResolver)
    // viewModelOf instances are retained by their ViewModelStoreOwner across configuration
    // changes.
    viewModelOf(::StepViewModel)
    viewModelOf(::StartSessionViewModel)
    viewModelOf(::LanguageViewModel)
    viewModelOf(::TermsViewModel)
    viewModelOf(::DocumentSelectionViewModel)
    viewModelOf(::InstructionsViewModel)
    viewModelOf(::CaptureViewModel)
    viewModelOf(::CompareViewModel)
    viewModelOf(::LicenseInfoViewModel)
    // Registered with factory rather than viewModelOf, so each request gets a new instance that no
    // ViewModelStore retains.
    factory { CountdownViewModel() }
    viewModelOf(::LivenessViewModel)
    viewModelOf(::PassiveLivenessViewModel)
    viewModelOf(::IdentificationViewModel)
    viewModelOf(::StatusViewModel)
    viewModelOf(::PassportScanViewModel)
    viewModelOf(::SubmitMrzViewModel)
    viewModelOf(::RegistrationViewModel)
    viewModelOf(::DocumentSendViewModel)
}
