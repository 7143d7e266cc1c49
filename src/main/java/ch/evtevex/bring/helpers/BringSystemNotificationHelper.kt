/*
 * Builds system notifications for push messages: getPreconfiguredBringNotificationBuilder makes a
 * builder with the channel, icons, tap intent, sound and vibration, and on older Android versions
 * it also sets priority and lights. The two Callable factories then take that builder and finish
 * its style when they are called. addBigTextStyle is the text-only style that the image path also
 * falls back to. getImageHeightAndWidth gives the platform's large-icon size in pixels.
 */
package ch.evtevex.bring.helpers

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat

import ch.evtevex.bring.R
import ch.evtevex.bring.lib.push.BringPushChannel
import ch.evtevex.common.lib.BringImageScaleType

import com.squareup.picasso.Picasso

import java.util.Optional
import java.util.concurrent.Callable

/**
 * Puts title and text into an expanded style, so the whole message is shown when the notification
 * is expanded instead of the one-line content text. Null for either argument is passed on to the
 * style unchanged.
 */
internal fun NotificationCompat.Builder.addBigTextStyle(
    title: CharSequence?,
    text: CharSequence?
) {
    val style = NotificationCompat.BigTextStyle()
    style.setBigContentTitle(title)
    style.bigText(text)

    setStyle(style)
}

/**
 * The pair is ordered height first and width second, unlike the usual width-by-height order.
 * getDimension returns pixels as a float, and toInt drops the fraction, so 63.9 becomes 63.
 */
internal fun getImageHeightAndWidth(context: Context): Pair<Int, Int> {
    val imageHeight = context.resources.getDimension(android.R.dimen.notification_large_icon_height).toInt()
    val imageWidth = context.resources.getDimension(android.R.dimen.notification_large_icon_width).toInt()
    return Pair(imageHeight, imageWidth)
}

/**
 * Returns a builder that the caller still has to style and post. The caller's choice of channel
 * decides which Android notification channel it belongs to.
 */
fun getPreconfiguredBringNotificationBuilder(
    context: Context,
    pushChannel: BringPushChannel,
    title: String,
    message: String,
    pendingIntent: PendingIntent
): NotificationCompat.Builder {

    val notification = NotificationCompat.Builder(context, pushChannel.androidNotificationChannelId)

    // Decoded on every call, so each notification gets its own launcher bitmap as large icon until
    // a Callable replaces it.
    val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_notifications)
    notification.setContentTitle(title)
    notification.setSmallIcon(R.drawable.bring_logo_small)
    notification.setLargeIcon(bitmap)
    notification.setContentText(message)
    notification.setContentIntent(pendingIntent)
    // Auto-cancel removes the notification once the user taps it and the pendingIntent fires.
    notification.setAutoCancel(true)
    notification.setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)

    // From Android O onward, channels control importance and lights, so these builder settings
    // only matter on older versions.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        notification.priority = NotificationCompat.PRIORITY_HIGH
        // The LED blinks green, on for 1000 ms and then off for 1000 ms.
        val ledArgb = Color.GREEN
        val ledOnMS = 1000
        val ledOffMS = 1000
        notification.setLights(ledArgb, ledOnMS, ledOffMS)
    }

    return notification
}

/**
 * Builds the notification with the image at imageUrl as big picture and large icon, cropped as
 * scaleType says; without an image it shows the whole text. Loads synchronously, so it must be
 * called off the main thread.
 */
fun notificationWithImageCallable(
    imageUrl: Optional<String>,
    picasso: Picasso,
    context: Context,
    scaleType: BringImageScaleType,
    builder: NotificationCompat.Builder,
    title: String,
    text: String
): Callable<NotificationCompat.Builder> =
    BringSystemNotificationHelperNotificationWithImage(imageUrl, picasso, context, scaleType, builder, title, text)

/**
 * Builds the notification with an already loaded bitmap (e.g. the sender's picture) as large icon.
 */
fun notificationWithBitmapCallable(
    largeIconBitmap: Bitmap?,
    context: Context,
    builder: NotificationCompat.Builder,
    title: String,
    text: String
): Callable<NotificationCompat.Builder> =
    BringSystemNotificationHelperNotificationWithBitmap(largeIconBitmap, context, builder, title, text)
