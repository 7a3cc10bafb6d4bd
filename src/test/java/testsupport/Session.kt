/*
 * Points the SDK at a test backend through a system property, then rebuilds the config and Koin.
 * It then runs StartSessionViewModel until its success or error LiveData fires, or until
 * idleUntil's default of ten seconds runs out.
 */
package testsupport

import app.koin.KoinContextHolder
import app.koin.KoinStartupInitializer
import app.launcher.StartSessionViewModel
import backend.VerificationBackend
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexConfig
import org.robolectric.RuntimeEnvironment

/**
 * Starts Koin as Teldabex.startIdentification does and runs the session start against the backend;
 * true when it succeeded.
 */
fun startSession(backend: VerificationBackend, configure: TeldabexConfig.Builder.() -> Unit = {}): Boolean {
    System.setProperty("teldabex.baseUrl", backend.url)
    Teldabex.init(TeldabexConfig.Builder().setIdentificationId("iv-1").recordProcess(false).apply(configure).build())
    // Stopping first replaces any Koin context left by an earlier session.
    KoinContextHolder.stopKoin()
    KoinContextHolder.startKoin(KoinStartupInitializer(RuntimeEnvironment.getApplication(), Teldabex.config.mode))
    val viewModel = KoinContextHolder.get().get<StartSessionViewModel>()
    var started = false
    var failed = false
    // observeForever needs no lifecycle owner. The flags are set on the main looper, which
    // idleUntil runs.
    viewModel.success.observeForever { started = true }
    viewModel.showError.observeForever { failed = true }
    viewModel.startSession(false, Teldabex.config)
    idleUntil { started || failed }
    // False both when the session start reported an error and when neither LiveData fired before
    // the timeout.
    return started
}
