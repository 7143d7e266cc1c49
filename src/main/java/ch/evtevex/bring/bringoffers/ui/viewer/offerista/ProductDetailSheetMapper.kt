/*
 * Builds the data for the product detail sheet in two phases. First, on the calling thread, it
 * finds the current page's bitmap through the activity's views. Then a deferred Single, subscribed
 * on the IO scheduler, turns that bitmap into bytes. Every crop, compress and icon failure is
 * caught and becomes a null byte field, so the sheet can still open with partial data. The
 * resulting ProductDetailSheetData is handed to ProductDetailSheetLauncher.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import androidx.core.graphics.drawable.toBitmap

import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.HotspotImageView

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.ByteArrayOutputStream

import timber.log.Timber

/**
 * Maps a [ProductDetailSheetEvent] to a [Single] that does the heavy work on IO:
 * crops the discount image out of the current page bitmap and pre-loads the Bring icon,
 * both as ByteArrays.
 *
 * The page bitmap is taken from the current page view here; cropping and compression
 * happen in the callable.
 */
class ProductDetailSheetMapper(
    private val activity: BringBrochureGalleryActivity,
) : Function<ProductDetailSheetEvent, Single<BringBrochureGalleryActivity.ProductDetailSheetData>> {

    override fun apply(event: ProductDetailSheetEvent): Single<BringBrochureGalleryActivity.ProductDetailSheetData> {
        val discount = event.discount
        val offer = activity.brochure
        // The page at currentPosition supplies an image URL, and the pager looks up its
        // HotspotImageView by using that URL as a view tag. Any missing link, a non-bitmap
        // drawable or a recycled bitmap yields null.
        val bitmapForCrop = offer?.pageBrochurePages
            ?.getOrNull(activity.currentPosition)?.brochureImage?.url
            ?.let { url -> activity.viewBinding.pagerBrochure.findViewWithTag<HotspotImageView?>(url) }
            ?.let { it.drawable as? BitmapDrawable }
            ?.bitmap
            ?.takeIf { !it.isRecycled }

        // A missing bitmap is only logged, so croppedImageBytes will be null.
        if (bitmapForCrop == null) {
            Timber.d("Add2List: Cannot get bitmap for ${discount.name}")
        }

        // Nothing below runs until subscription. Because of subscribeOn, the callable, including
        // the bitmapHelper read, runs on an IO thread.
        return Single
            .fromCallable {
                val bitmapHelper = activity.bitmapHelper
                val croppedBytes = bitmapForCrop?.let { source ->
                    // Skip cropping for very large bitmaps.
                    if (source.width > 4096 || source.height > 4096) {
                        Timber.w(
                            "Add2List: Bitmap too large for cropping: " +
                                "${source.width}x${source.height}",
                        )
                        return@let null
                    }
                    // The discount box is in fractions of the page. For example, on a
                    // 1000-pixel-wide page, left 0.25 gives x=250, and a width fraction of 0.9
                    // gives 900, which is clamped to 1000-250=750. Since x is at most width-1, the
                    // range 1..width-x is never empty.
                    val x = (discount.left * source.width).toInt().coerceIn(0, source.width - 1)
                    val y = (discount.top * source.height).toInt().coerceIn(0, source.height - 1)
                    val w = (discount.width * source.width).toInt().coerceIn(1, source.width - x)
                    val h = (discount.height * source.height).toInt().coerceIn(1, source.height - y)
                    val cropped = try {
                        // If the region covers the whole source, createBitmap may return the
                        // source object itself. This is why the finally block compares identities
                        // before recycling.
                        Bitmap.createBitmap(source, x, y, w, h)
                    } catch (e: IllegalArgumentException) {
                        Timber.w(e, "Add2List: Failed to crop bitmap for ${discount.name}")
                        null
                    }
                    cropped?.let { croppedBitmap ->
                        try {
                            ByteArrayOutputStream().use { baos ->
                                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos)
                                baos.toByteArray()
                            }
                        } catch (e: Exception) {
                            Timber.w(e, "Add2List: Failed to compress bitmap for ${discount.name}")
                            null
                        } finally {
                            // The cropped bitmap is recycled whether or not compression succeeds,
                            // unless it is the page bitmap itself. Only its bytes leave this block.
                            if (croppedBitmap !== source) croppedBitmap.recycle()
                        }
                    }
                }

                val iconBytes = run {
                    // When the discount has no newItemIcon, its name is used to look up the icon.
                    val iconName = discount.newItemIcon ?: discount.name
                    try {
                        // If loadIcon returns null, iconBytes is null without any log entry.
                        bitmapHelper.bringIconLoader.loadIcon(iconName)?.let { drawable ->
                            val bitmap = drawable.toBitmap()
                            ByteArrayOutputStream().use { baos ->
                                bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos)
                                baos.toByteArray()
                            }
                        }
                    } catch (e: Exception) {
                        Timber.d(e, "Add2List: Failed to pre-load icon for ${discount.name}")
                        null
                    }
                }

                // The event's linkedState is passed through unchanged for the launcher to read.
                BringBrochureGalleryActivity.ProductDetailSheetData(
                    discount = discount,
                    linkedState = event.linkedState,
                    croppedImageBytes = croppedBytes,
                    iconImageBytes = iconBytes,
                )
            }
            .subscribeOn(Schedulers.io())
    }
}
