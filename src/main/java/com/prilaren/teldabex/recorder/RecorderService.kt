/*
 * Bound service whose binder is a RecorderBinder instance; destroying the service also takes it
 * out of the foreground.
 */
package com.prilaren.teldabex.recorder

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

internal class RecorderService : Service() {

    companion object

    inner class RecorderBinder : Binder()

    val binder = RecorderBinder()

    override fun onBind(intent: Intent?) = binder

    override fun onDestroy() {
        // Passing true also removes the foreground notification.
        stopForeground(true)
        super.onDestroy()
    }
}
