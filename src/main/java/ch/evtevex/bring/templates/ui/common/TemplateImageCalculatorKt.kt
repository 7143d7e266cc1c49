/*
 * Computes an image's height-to-width ratio, measured against the screen width, and uses 16:9 when
 * the height is unknown.
 */
@file:JvmName("TemplateImageCalculatorKt")

package ch.evtevex.bring.templates.ui.common

import android.content.res.Resources

fun calculateImageRatio(imageWidth: Int, imageHeight: Int): Double {
	val screenWidth = Resources.getSystem().displayMetrics.widthPixels

	// For 800x400 the result is 0.5, and height 0 gives 0.5625. With width 0, height 540 and a
	// 1080px screen, the result is 0.5.
	val ratio = if (imageHeight > 0) {
		val safeWidth = if (imageWidth > 0) imageWidth else screenWidth
		(imageHeight.toDouble() * screenWidth) / safeWidth
	}
	else {
		(screenWidth.toDouble() * 9) / 16
	}

	return ratio / screenWidth
}
