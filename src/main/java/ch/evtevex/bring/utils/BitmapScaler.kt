package ch.evtevex.bring.utils

import android.graphics.Bitmap

object BitmapScaler {

	/**
	 * scale bitmap to fit inside the specified width and height
	 * this keeps proportion so the bitmap can be smaller
	 */
	@JvmStatic
	fun scaleToFill(b: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
		// The smaller factor is used, so the whole image fits inside the box. For example, 400x200
		// into 100x100 gives factors 0.5 and 0.25, so the result is 100x50.
		var factor = targetHeight.toFloat() / b.height
		val temp = targetWidth.toFloat() / b.width
		if (factor > temp) {
			factor = temp
		}
		// Sizes are truncated. A result of 0 makes createScaledBitmap throw.
		return Bitmap.createScaledBitmap(b, (b.width * factor).toInt(), (b.height * factor).toInt(), true)
	}

	/**
	 * scales the bitmap to the given width, keeping its proportion
	 */
	@JvmStatic
	fun scaleToFitWidth(b: Bitmap, targetWidth: Int): Bitmap {
		// Example: 1000x750 scaled to width 500 gives a factor of 0.5 and a size of 500x375.
		// Narrower images are enlarged.
		val factor = targetWidth.toFloat() / b.width
		return Bitmap.createScaledBitmap(b, targetWidth, (b.height * factor).toInt(), true)
	}
}
