/*
 * A bound service that clients reach through its binder to call startRecording. startRecording
 * hands the config to RecorderHolder, entering the foreground first on Android O and later.
 * onDestroy leaves the foreground and removes its notification.
 */
package com.teldabex.sdk.recorder

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import screen.recorder.NotificationFactory
import screen.recorder.RecorderConfig
import screen.recorder.RecorderHolder

class RecorderService : Service() {

    inner class RecorderBinder: Binder() {
        /**
         * Returns the enclosing service so a bound client can call it directly.
         */
        val service: RecorderService
            get() = this@RecorderService
    }

    private val binder = RecorderBinder()

    fun startRecording(config: RecorderConfig) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Enter the foreground first and give it a moment before the recorder is created
            GlobalScope.launch(Dispatchers.IO) {
                val notificationFactory = NotificationFactory()
                val notification = notificationFactory.createAuthNotification(this@RecorderService)
                startForeground(3324, notification)
                delay(500)
                RecorderHolder.start(this@RecorderService, config)
            }
        } else {
            // Below Android O the recorder starts at once, on the calling thread, with no
            // foreground notification.
            RecorderHolder.start(this, config)
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
    }

    companion object

}
