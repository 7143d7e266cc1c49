/*
 * Declares how Android system notifications are posted and cancelled, and how the channels they
 * use are created. Implementations get a push channel, title and body text, an optional image and
 * an intent to fire on tap. The companion's createChannel registers a push channel with the system
 * under that channel's Android channel id.
 */
package ch.evtevex.bring.core.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import ch.evtevex.bring.core.notifications.model.BringUserNotification
import ch.evtevex.bring.lib.push.BringPushChannel
import ch.evtevex.common.lib.BringImageScaleType
import java.util.Optional

interface SystemNotificationManager {
    fun cancelNotification()

    val bringMainActivityIntent: Intent

    fun showBringNotification(
        channel: BringPushChannel,
        title: String,
        message: String,
        type: BringUserNotification,
        notificationId: Int,
        imageUrl: String?
    )

    fun showTemplateNotification(title: String, message: String, imageUrl: String, clickIntent: Intent)
    fun showSimpleTitleMessageNotification(
        channel: BringPushChannel,
        tag: String,
        notificationId: Int,
        title: String,
        body: String,
        imageUrl: Optional<String>,
        scaleType: BringImageScaleType,
        clickIntent: Intent
    )

    companion object {
        // Static, so Java callers can call it on the interface itself without going through the
        // Companion reference.
        @JvmStatic
        fun createChannel(context: Context, nm: NotificationManager, channel: BringPushChannel, channelTitleResId: Int) {
            val channelTitle = context.getString(channelTitleResId)
            // High importance lets notifications on this channel appear as heads-up alerts.
            val notificationChannel = NotificationChannel(
                channel.androidNotificationChannelId, channelTitle, NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            // The pattern is a 500 ms delay followed by a 500 ms vibration.
            notificationChannel.vibrationPattern = longArrayOf(500, 500)
            nm.createNotificationChannel(notificationChannel)
        }
    }
}
