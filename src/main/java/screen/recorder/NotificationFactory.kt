package screen.recorder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

internal class NotificationFactory {
    fun createAuthNotification(context: Context) : Notification {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26, so older versions build without creating
        // one; the channel id is ignored there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return NotificationCompat.Builder(
                context,
                AUTH_NOTIFICATION_CHANNEL,
            ).setContentTitle("Authenticating")
                .setOngoing(true)
                .setLocalOnly(true)
                .setPriority(NotificationCompat.PRIORITY_MIN).build()
        }

        // The channel is created only when missing. On API 26 and later, a notification posted to
        // a channel that does not exist is not shown.
        val channel = notificationManager.notificationChannels.find { it.id == AUTH_NOTIFICATION_CHANNEL }
        if (channel == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    AUTH_NOTIFICATION_CHANNEL,
                    "Authentication",
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        return NotificationCompat.Builder(
            context,
            AUTH_NOTIFICATION_CHANNEL,
        ).setContentTitle("Authenticating")
            .setOngoing(true)
            .setLocalOnly(true)
            .setPriority(NotificationCompat.PRIORITY_MIN).build()
    }

    companion object {
        private const val AUTH_NOTIFICATION_CHANNEL = "teldabex_auth"
    }
}
