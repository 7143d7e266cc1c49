/*
 * Finishes a notification builder from a bitmap the caller already holds. The bitmap is scaled to
 * fill the size from getImageHeightAndWidth and set as the large icon. Any Throwable along the way
 * is logged and the big-text style is still added, so callers get a usable builder either way.
 */
package ch.evtevex.bring.helpers

import android.content.Context
import android.graphics.Bitmap

import androidx.core.app.NotificationCompat

import ch.evtevex.bring.utils.BitmapScaler

import java.util.concurrent.Callable

import timber.log.Timber

/**
 * Scales an already loaded bitmap to the large-icon size, always adds the big-text style, and
 * returns the same builder.
 */
class BringSystemNotificationHelperNotificationWithBitmap(private val largeIconBitmap: Bitmap?,
                                                            private val context: Context,
                                                            private val builder: NotificationCompat.Builder,
                                                            private val title: String,
                                                            private val text: String) : Callable<NotificationCompat.Builder> {

    override fun call(): NotificationCompat.Builder {
        // Catching Throwable also covers errors such as OutOfMemoryError while scaling. The large
        // icon is then left as it was.
        return try {
            // A null bitmap leaves the builder's large icon unchanged.
            largeIconBitmap?.let { bitmap ->
                val imageHeightAndWidth = getImageHeightAndWidth(context)
                // The pair holds height first and width second, while scaleToFill takes width
                // before height.
                val imageHeight = imageHeightAndWidth.first
                val imageWidth = imageHeightAndWidth.second
                val croppedBitmap = BitmapScaler.scaleToFill(bitmap, imageWidth, imageHeight)
                builder.setLargeIcon(croppedBitmap)
            }
            builder.addBigTextStyle(title, text)
            builder
        } catch (throwable: Throwable) {
            Timber.e(throwable, "failed to load image --> not setting big picture style")
            builder.addBigTextStyle(title, text)
            builder
        }
    }
}
