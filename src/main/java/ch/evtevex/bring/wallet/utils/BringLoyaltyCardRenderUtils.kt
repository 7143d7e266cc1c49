/*
 * Renders a loyalty card's code as a barcode bitmap inside an ImageView, and builds rounded card
 * backgrounds. The public render function defers the work to a one-shot layout listener. That
 * listener sizes the output from the view through computeOutputDimensions, encodes with
 * BringMultiFormatWriter, and turns the matrix into pixels with createBitmap. Encoding failures
 * are reported and shown as a toast rather than thrown. setLoyaltyCardColorWithRipple stands apart
 * and builds a rounded background, adding a ripple on Lollipop and later.
 */
package ch.evtevex.bring.wallet.utils

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.core.content.ContextCompat

import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.wallet.R
import ch.evtevex.bring.wallet.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.utils.BringMultiFormatWriter

import com.google.zxing.BarcodeFormat
import com.google.zxing.BarcodeFormat.*
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix

import org.apache.commons.lang3.StringUtils

fun renderLoyaltyCardIntoImageView(ivLoyaltyCard: ImageView, loyaltyCard: BringLoyaltyCard, crashReporting: BringCrashReporting) {
    // Always renders in non-inverted mode, so set modules come out black on opaque white.
    renderLoyaltyCardIntoImageViewInvertBase(ivLoyaltyCard, loyaltyCard, crashReporting) { imageView -> createBitmap(imageView, false) }
}

private fun renderLoyaltyCardIntoImageViewInvertBase(imageView: ImageView,
                                                     loyaltyCard: BringLoyaltyCard,
                                                     crashReporting: BringCrashReporting,
                                                     bitMatrixToBitmap: (BitMatrix) -> Bitmap) {
    imageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout can fire before the view has a size, so the listener waits for a nonzero
            // measurement and then removes itself, which means rendering happens only once.
            if (imageView.measuredWidth > 0 && imageView.measuredHeight > 0) {
                imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // A blank code leaves the ImageView untouched and shows no error.
                if (StringUtils.isNotBlank(loyaltyCard.code)) {
                    try {
                        // valueOf throws if the codeType enum name has no BarcodeFormat
                        // counterpart, and that ends up in the catch below like any encoder error.
                        val format = BarcodeFormat.valueOf(loyaltyCard.codeType.name)
                        val dimensions: Pair<Double, Double> = computeOutputDimensions(format, imageView.width, imageView.height)
                        // The MARGIN hint of 0 asks for no quiet zone, so the code fills the
                        // computed size.
                        val matrix = BringMultiFormatWriter().encode(loyaltyCard.code,
                                format,
                                dimensions.first.toInt(),
                                dimensions.second.toInt(),
                                mapOf(EncodeHintType.MARGIN to 0))
                        imageView.setImageBitmap(bitMatrixToBitmap(matrix))
                    } catch (e: Throwable) {
                        crashReporting.logAndReport(e, "failed to generate barcode")
                        imageView.context.showErrorToast(R.string.WALLET_LOYALTY_CARD_NOT_SUPPORTED)
                    }
                }
            }
        }
    })
}

/**
 * Linear and stacked formats take the view width with a 2.5 aspect ratio, so width 500 gives 500
 * by 200. QR, Aztec, MaxiCode and Data Matrix use the view height for both sides, so height 300
 * gives 300 by 300.
 */
private fun computeOutputDimensions(format: BarcodeFormat, width: Int, height: Int): Pair<Double, Double> {
    val dimensions: Pair<Double, Double> = when (format) {
        CODABAR, CODE_39, CODE_93, CODE_128, UPC_A, UPC_E, UPC_EAN_EXTENSION, PDF_417, RSS_EXPANDED, ITF, RSS_14, EAN_8, EAN_13 -> {
            // Aspect ratio of 2.5
            val x = width.toDouble()
            Pair(x, x / 2.5)
        }
        QR_CODE, AZTEC, MAXICODE, DATA_MATRIX -> {
            Pair(height.toDouble(), height.toDouble())
        }
    }
    return dimensions
}

/**
 * ARGB color ints for setPixels. TRANSPARENT has alpha zero.
 */
private const val BLACK = -0x1000000
private const val WHITE = -0x1
private const val TRANSPARENT = 0

/**
 * Pixels are stored row-major at index y*width+x and copied with a stride of width. Inverted mode
 * paints set modules white and leaves the rest transparent, while normal mode paints black on
 * white.
 */
fun createBitmap(matrix: BitMatrix, invertColor: Boolean): Bitmap {
    val width = matrix.width
    val height = matrix.height
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
        val offset = y * width
        for (x in 0 until width) {
            val color = when (invertColor) {
                true -> if (matrix[x, y]) WHITE else TRANSPARENT
                false -> if (matrix[x, y]) BLACK else WHITE
            }
            pixels[offset + x] = color
        }
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    return bitmap
}

fun setLoyaltyCardColorWithRipple(view: View, cornerRadius: Float, color: Int) {
    val colorDrawable = GradientDrawable()
    colorDrawable.setColor(color)
    colorDrawable.shape = GradientDrawable.RECTANGLE
    colorDrawable.cornerRadius = cornerRadius

    // The mask only bounds the ripple to the same rounded rectangle, and its color is not itself
    // drawn.
    val maskDrawable = GradientDrawable()
    maskDrawable.setColor(ContextCompat.getColor(view.context, R.color.bring_white))
    maskDrawable.shape = GradientDrawable.RECTANGLE
    maskDrawable.cornerRadius = cornerRadius

    // RippleDrawable exists from API 21, so older devices get the plain rounded color with no
    // press feedback.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val rippleColor = ContextCompat.getColor(view.context, R.color.bring_gray_light_pressed)
        view.background = RippleDrawable(ColorStateList.valueOf(rippleColor), colorDrawable, maskDrawable)
    } else {
        view.background = colorDrawable
    }
}
