/*
 * A Callable that finishes a notification builder by loading imageUrl twice through Picasso,
 * synchronously. One load is resized to the large-icon size and cropped square to become the large
 * icon. The other is cropped to aspect ratio 2 and becomes the big picture. If no URL is present,
 * or either load or crop throws, it falls back to the big text style. Either way it changes the
 * builder it was given and returns that same instance.
 */
package ch.evtevex.bring.helpers

import android.content.Context

import androidx.core.app.NotificationCompat

import ch.evtevex.common.lib.BringImageScaleType

import com.squareup.picasso.Picasso

import java.util.Optional
import java.util.concurrent.Callable

import jp.wasabeef.picasso.transformations.CropTransformation
import jp.wasabeef.picasso.transformations.CropTransformation.GravityHorizontal
import jp.wasabeef.picasso.transformations.CropTransformation.GravityVertical

import timber.log.Timber

class BringSystemNotificationHelperNotificationWithImage(
        private val imageUrl: Optional<String>,
        private val picasso: Picasso,
        private val context: Context,
        private val scaleType: BringImageScaleType,
        private val builder: NotificationCompat.Builder,
        private val title: String,
        private val text: String) : Callable<NotificationCompat.Builder> {
    /**
     * Blocks the calling thread while both images download; Picasso's get() refuses to run on the
     * main thread.
     */
    override fun call(): NotificationCompat.Builder {
        // run makes isPresent and get() refer to the Optional URL.
        return imageUrl.run {
            if (isPresent) {
                try {
                    val detailImage = picasso.load(get())
                    // The pair is read as first = height and second = width, matching
                    // getImageHeightAndWidth.
                    val imageHeightAndWidth = getImageHeightAndWidth(context)
                    val imageHeight = imageHeightAndWidth.first
                    val imageWidth = imageHeightAndWidth.second
                    // A 0 in Picasso's resize keeps the aspect ratio, so only the larger icon
                    // dimension is fixed. For example, with height 64 and width 64 the else branch
                    // runs, and the result is 64 pixels wide with the height scaled to match.
                    if (imageHeight > imageWidth) {
                        detailImage.resize(0, imageHeight)
                    } else {
                        detailImage.resize(imageWidth, 0)
                    }
                    // This second request is not resized, so the big picture keeps the source
                    // resolution apart from the crop.
                    val largeImage = picasso.load(get())
                    // only TOP_LEFT_CROP is cropped from the top left
                    when (scaleType) {
                        BringImageScaleType.TOP_LEFT_CROP -> {
                            // Aspect ratio 1 gives a square crop for the large icon; the big
                            // picture uses aspect ratio 2.
                            detailImage.transform(CropTransformation(1f, GravityHorizontal.LEFT, GravityVertical.TOP))
                            largeImage.transform(CropTransformation(2f, GravityHorizontal.LEFT, GravityVertical.TOP))
                        }
                        else -> {
                            detailImage.transform(CropTransformation(1f, GravityHorizontal.CENTER, GravityVertical.CENTER))
                            largeImage.transform(CropTransformation(2f, GravityHorizontal.CENTER, GravityVertical.CENTER))
                        }
                    }
                    // Both downloads happen here, one after the other. An exception from either
                    // one skips all the builder changes below and goes to the catch branch.
                    val croppedBitmap = detailImage.get()
                    val largeBitmap = largeImage.get()
                    val featuredImageStyle = NotificationCompat.BigPictureStyle()
                            .bigPicture(largeBitmap)
                    featuredImageStyle.setBigContentTitle(title)
                    featuredImageStyle.setSummaryText(text)
                    // The big picture style replaces any earlier style on the builder. The summary
                    // text stands in for the content text while the notification is expanded.
                    builder.setStyle(featuredImageStyle)
                    builder.setLargeIcon(croppedBitmap)
                } catch (throwable: Throwable) {
                    Timber.e(throwable, "failed to load image --> not setting big picture style")
                    builder.addBigTextStyle(title, text)
                }
            } else {
                builder.addBigTextStyle(title, text)
            }

            // Both branches reach this line, so the caller always gets the builder that was passed
            // in.
            builder
        }
    }
}
