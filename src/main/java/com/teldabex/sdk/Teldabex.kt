/*
 * Holds the SDK configuration, starts an identification flow and passes its result to registered
 * listeners. startIdentification starts Koin when it is not running or the mode has changed. It
 * then sets the log level from the mode, logs a masked config, registers AuthorizationListener and
 * the caller's listener, and opens LauncherActivity. onError and onSuccess notify every listener
 * in the order they were added and then call clear. clear drops the listeners, deletes the cache
 * folder and resets the recorder lifecycle, so listeners must be registered again for each run.
 */
package com.teldabex.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.koin.KoinContextHolder
import app.koin.KoinStartupInitializer
import app.verification.AuthorizationListener
import app.verification.LogLevel
import app.verification.LogMessageMapper
import app.verification.VerificationLogger
import com.teldabex.sdk.enums.NFCScan
import com.teldabex.sdk.ui.launcher.LauncherActivity
import java.io.File
import org.koin.core.qualifier.named
import screen.recorder.RecorderHolder

object Teldabex {

    /**
     * Holds no duplicates, because addListener checks before adding; it is emptied after every
     * reported result.
     */
    private val listeners = arrayListOf<ResultListener>()
    /**
     * Built from an empty builder, so it holds builder defaults until init or disableNfc replaces
     * it.
     */
    private var _config: TeldabexConfig = TeldabexConfig.Builder().build()

    internal val config: TeldabexConfig
        get() = _config

    /**
     * Looked up from Koin under the "cache" qualifier on first use and then kept, so Koin must be
     * running the first time clear is called.
     */
    private val cache: File by lazy {
        KoinContextHolder.get().get<File>(named("cache"))
    }

    /**
     * Runs after listeners have been notified; it deletes the cache folder with all its contents.
     */
    private fun clear() {
        listeners.clear()
        cache.deleteRecursively()
        RecorderHolder.lifecycle = null
    }

    fun init(config: TeldabexConfig) {
        _config = config
    }

    /**
     * toList copies the messages before joining; each is formatted by LogMessageMapper, one per
     * line, and no messages gives an empty string.
     */
    fun getLogs(): String {
        return VerificationLogger.messages.toList().joinToString(separator = "\n", transform = LogMessageMapper)
    }

    interface ResultListener {
        fun onFailure(
            identificationId: String,
            error: TeldabexError,
        )

        fun onSuccess(identificationId: String)
    }

    internal fun onError(
        identificationId: String,
        error: TeldabexError,
    ) {
        // Listeners are called in the order they were added, so AuthorizationListener hears the
        // result before the caller's listener.
        for (listener in listeners) {
            listener.onFailure(identificationId, error)
        }
        clear()
    }

    internal fun onSuccess(identificationId: String) {
        for (listener in listeners) {
            listener.onSuccess(identificationId)
        }
        clear()
    }

    fun startIdentification(
        context: Context,
        onResultListener: ResultListener,
    ) {
        val mode: TeldabexConfig.Mode = config.mode

        // Koin restarts on every start: the mode is recorded before the stop, which clears it, so
        // each identification gets new singles (its own plan and cache folders).
        if (KoinContextHolder.koinApplication == null || (mode != KoinContextHolder.currentMode)) {
            KoinContextHolder.currentMode = mode
            KoinContextHolder.stopKoin()
            KoinContextHolder.startKoin(KoinStartupInitializer(context, mode))
        }

        // Only TEST mode logs at Debug; every other mode uses Production.
        VerificationLogger.logLevel = if (config.mode == TeldabexConfig.Mode.TEST) {
            LogLevel.Debug
        } else {
            LogLevel.Production
        }

        // The credentials and the access token are masked, so the logs that getLogs hands out hold
        // no secrets.
        VerificationLogger.logMessage("Config: ${config.copy(accessToken = config.accessToken?.let { "***" }, username = "***", password = "***")}")

        // Because addListener skips an equal listener, calling start again before a result arrives
        // does not notify the same listener twice.
        addListener(AuthorizationListener)
        addListener(onResultListener)
        context.startActivity(
            LauncherActivity
                .getIntent(
                    context = context,
                ).apply {
                    // Android requires a new task to start an activity from a context that is not
                    // an Activity.
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                },
        )
    }

    internal fun addListener(listener: ResultListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun disableNfc() {
        // copy keeps every other setting and changes only nfcScan.
        _config = _config.copy(nfcScan = NFCScan.No)
    }
}
