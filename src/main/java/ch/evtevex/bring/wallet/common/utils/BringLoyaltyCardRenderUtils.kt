/*
 * Draws a loyalty card's code as a barcode bitmap in an ImageView, and gives card views a rounded
 * coloured background with press feedback. Rendering waits for a layout pass in which the view has
 * a size. It then maps the card's code type to a zxing format by name, picks a target size for
 * that format, encodes the code, and turns the bit matrix into a bitmap through a function the
 * caller supplies. Any failure on that path is reported to crash reporting instead of being
 * thrown.
 */
package ch.evtevex.bring.wallet.common.utils

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.core.content.ContextCompat

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.wallet.common.R
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix

/**
 * 0xFFFFFFFF and 0xFF000000 are Long literals in Kotlin, so toInt is needed to get the fully
 * opaque ARGB Int.
 */
private const val WHITE = 0xFFFFFFFF.toInt()
private const val BLACK = 0xFF000000.toInt()
private const val TRANSPARENT = 0x00000000

/**
 * Passes a non-inverted conversion, so dark modules come out black on a white background.
 */
fun renderLoyaltyCardIntoImageView(ivLoyaltyCard: ImageView, loyaltyCard: BringLoyaltyCard, crashReporting: BringCrashReporting) {
	renderLoyaltyCardIntoImageViewInvertBase(ivLoyaltyCard, loyaltyCard, crashReporting) { result ->
		createBitmap(result, invert = false)
	}
}

// 2D codes are square and sized by the height, linear codes span the width
private fun computeOutputDimensions(format: BarcodeFormat, width: Int, height: Int): Pair<Double, Double> {
	return when (format) {
		BarcodeFormat.QR_CODE,
		BarcodeFormat.AZTEC,
		BarcodeFormat.MAXICODE,
		BarcodeFormat.DATA_MATRIX,
		     -> {
			val size = height.toDouble()
			size to size
		}
		
		BarcodeFormat.ITF,
		BarcodeFormat.CODABAR,
		BarcodeFormat.CODE_39,
		BarcodeFormat.CODE_93,
		BarcodeFormat.CODE_128,
		BarcodeFormat.UPC_A,
		BarcodeFormat.UPC_E,
		BarcodeFormat.UPC_EAN_EXTENSION,
		BarcodeFormat.EAN_8,
		BarcodeFormat.EAN_13,
		BarcodeFormat.RSS_14,
		BarcodeFormat.RSS_EXPANDED,
		BarcodeFormat.PDF_417,
		     -> {
			// Linear codes get a 2.5:1 box: for example a view 400 px wide gives 400 x 160,
			// whatever the view's height.
			val itfBarcodeWith = width.toDouble()
			itfBarcodeWith to itfBarcodeWith.div(2.5)
		}
	}
}

/**
 * The white drawable is the ripple's mask and only limits where the ripple is drawn. The card
 * itself shows the given colour. Before Lollipop the view gets the colour without press feedback.
 */
fun setLoyaltyCardColorWithRipple(view: View, cornerRadius: Float, color: Int) {
	val contentDrawable = GradientDrawable().apply {
		setColor(color)
		shape = GradientDrawable.RECTANGLE
		this.cornerRadius = cornerRadius
	}
	val borderDrawable = GradientDrawable().apply {
		setColor(ContextCompat.getColor(view.context, R.color.bring_white))
		shape = GradientDrawable.RECTANGLE
		this.cornerRadius = cornerRadius
	}
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		view.background = RippleDrawable(
				ColorStateList.valueOf(
						ContextCompat.getColor(view.context, R.color.bring_gray_light_pressed)
				),
				contentDrawable,
				borderDrawable,
		)
	} else {
		view.background = contentDrawable
	}
}

private fun renderLoyaltyCardIntoImageViewInvertBase(
		view: ImageView,
		loyaltyCard: BringLoyaltyCard,
		crashReporting: BringCrashReporting,
		fn: (BitMatrix) -> Bitmap,
) {
	// render only once the view has been measured
	view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
		override fun onGlobalLayout() {
			// Layout can run before the view is measured. The listener stays registered until a
			// pass with a non-zero size, then removes itself so the barcode is rendered only once.
			// A blank code leaves the view untouched.
			if (view.measuredWidth > 0 && view.measuredHeight > 0) {
				view.viewTreeObserver.removeOnGlobalLayoutListener(this)
				if (loyaltyCard.code.isNotNullOrBlank()) {
					try {
						// valueOf throws when codeType has no zxing constant of the same name; the
						// catch below reports it.
						val barcodeFormat = BarcodeFormat.valueOf(loyaltyCard.codeType.name)
						val (outputWidth: Double, outputHeight: Double) = computeOutputDimensions(barcodeFormat, view.width, view.height)
						BringMultiFormatWriter().encode(
								loyaltyCard.code,
								barcodeFormat,
								outputWidth.toInt(),
								outputHeight.toInt(),
								mapOf(EncodeHintType.MARGIN to 0),
						).let(fn).also(view::setImageBitmap)
					} catch (e: Throwable) {
						// Catching Throwable keeps encoding or bitmap errors from crashing the
						// layout pass. The view keeps whatever image it had before.
						crashReporting.logAndReport(e, "failed to generate barcode")
					}
				}
			}
		}
	})
}

/**
 * Pixels are stored row by row at index y * width + x, so in a 3-wide matrix (x=2, y=1) lands at
 * 5. With invert set, set modules become white on a transparent background.
 */
fun createBitmap(matrix: BitMatrix, invert: Boolean): Bitmap {
	val width = matrix.width
	val height = matrix.height
	val pixels = IntArray(width * height)
	for (y in 0 until height) {
		val yOffset = y * width
		for (x in 0 until width) {
			val index = yOffset + x
			pixels[index] = when (invert) {
				true  -> if (matrix.get(x, y)) WHITE else TRANSPARENT
				false -> if (matrix.get(x, y)) BLACK else WHITE
			}
		}
	}
	// ARGB_8888 keeps the alpha channel, which the transparent background of the inverted mode
	// needs.
	return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
		setPixels(pixels, 0, width, 0, 0, width, height)
	}
}
