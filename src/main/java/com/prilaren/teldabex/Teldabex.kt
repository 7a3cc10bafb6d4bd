/*
 * Singleton entry point for an identification flow. starIdentification sets up Koin and logging
 * from the current config, registers the caller's listener and opens LauncherActivity. The result
 * returns through onSuccess or onError, which notify every registered listener and then reset
 * listeners, cache directory and session. init(config) must run before starting, because the
 * container is rebuilt only when the mode differs.
 */
package com.prilaren.teldabex

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.prilaren.teldabex.ui.launcher.LauncherActivity
import java.io.File
import teldabex.sdk.internal.di.AppModule
import teldabex.sdk.internal.di.KoinManager
import teldabex.sdk.internal.logging.DefaultResultListener
import teldabex.sdk.internal.logging.LogLevel
import teldabex.sdk.internal.logging.LogLineTransform
import teldabex.sdk.internal.logging.LogStore
import teldabex.sdk.internal.session.SessionHolder
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication

object Teldabex {

  /**
   * Holds listeners until a result arrives; addListener skips any listener already present by
   * equals.
   */
  private val listeners = ArrayList<ResultListener>()

  interface ResultListener {
    fun onFailure(identificationId: String, error: TeldabexError)
    fun onSuccess(identificationId: String)
  }

  /**
   * Resolved from Koin on first use, so Koin must already be started by init(context).
   */
  private val cache: File by lazy { KoinManager.get().get<File>(named("cache")) }

  /** @suppress **/
  internal var config: TeldabexConfig = TeldabexConfig.Builder().build()
    private set

  private fun clear() {
    listeners.clear()
    cache.deleteRecursively()
    SessionHolder.session = null
  }

  /** @suppress **/
  internal fun addListener(listener: ResultListener) {
    if (!listeners.contains(listener))
      listeners.add(listener)
  }

  /** @suppress **/
  fun getLogs() = LogStore.logs.joinToString("\n", transform = LogLineTransform(LogStore.formatter))

  /** @suppress **/
  fun init(config: TeldabexConfig) {
    this.config = config
  }

  /** @suppress **/
  internal fun onError(identificationId: String, error: TeldabexError) {
    listeners.forEach { it.onFailure(identificationId, error) }
    // Clearing after notifying means each registration receives at most one result; a later flow
    // must register again.
    clear()
  }

  /** @suppress **/
  internal fun onSuccess(identificationId: String) {
    listeners.forEach { it.onSuccess(identificationId) }
    clear()
  }

  /**
   * Starts the identification process.
   */
  fun starIdentification(context: Context, onResultListener: ResultListener) {
    // Runs first so Koin and logging are ready and DefaultResultListener is registered before the
    // activity starts.
    init(context)
    addListener(onResultListener)
    val intent = Intent(context, LauncherActivity::class.java)
    // A non-activity context needs a new task to start an activity
    if (context !is Activity)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
  }

  private fun init(context: Context) {
    val compatibilityMode = config.mode

    // Restart Koin when it is not running yet or the mode has changed
    if (KoinManager.koin == null || compatibilityMode != KoinManager.compatibility) {
      KoinManager.compatibility = compatibilityMode
      KoinManager.stop()
      startKoin(KoinManager, koinApplication(AppModule(context.applicationContext, compatibilityMode)))
    }

    LogStore.level = if (config.mode == TeldabexConfig.Mode.TEST) LogLevel.Debug else LogLevel.Production
    // Secrets are masked before logging; accessToken stays null when absent, otherwise it becomes
    // "***".
    LogStore.log("Config: ${config.copy(accessToken = config.accessToken?.let { "***" }, username = "***", password = "***")}")

    addListener(DefaultResultListener)
  }
}
