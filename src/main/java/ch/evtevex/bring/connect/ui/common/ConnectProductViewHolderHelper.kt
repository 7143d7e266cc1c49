/*
 * Shared helpers that bind a product's price, deposit, packing, quantity and stock state onto
 * views, and start or reset a lottie cue. Missing text hides a view. Out-of-stock items get a
 * desaturated image and half-transparent views, and binding an on-stock item undoes both, because
 * recycled views keep their earlier state.
 */
package ch.evtevex.bring.connect.ui.common

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ch.evtevex.bring.base.views.BringLottieAnimationView
import ch.evtevex.bring.connect.model.Unit
import ch.evtevex.bring.connect.util.formatQuantityWithUnit

/**
 * Saturation 0.2 keeps a fifth of the colour, and the single filter built from it is shared by
 * every not-on-stock image.
 */
private val matrix: ColorMatrix = ColorMatrix().apply { setSaturation(0.2f) }

val connectNotOnStockColorFilter: ColorMatrixColorFilter = ColorMatrixColorFilter(matrix)

inline fun applyBasePrice(view: TextView, text: String?) {
	if (text == null) {
		// INVISIBLE rather than GONE keeps the view's space, so the layout does not shift.
		view.visibility = View.INVISIBLE
		view.text = ""
	} else {
		view.visibility = View.VISIBLE
		view.text = text
	}
}

inline fun applyDepositType(view: TextView, text: String?, goneOrInvisible: Int = View.GONE) {
	view.visibility = if (text != null) View.VISIBLE else goneOrInvisible
	view.text = text
}

inline fun applyStockVisibility(viewsToGray: List<View>, notOnStock: View, productImage: ImageView, isOnStock: Boolean) {
	if (isOnStock) {
		notOnStock.visibility = View.GONE
		productImage.colorFilter = null
		viewsToGray.forEach { it.alpha = 1f }
	} else {
		notOnStock.visibility = View.VISIBLE
		productImage.colorFilter = connectNotOnStockColorFilter
		viewsToGray.forEach { it.alpha = 0.5f }
	}
}

inline fun applyQuantity(tvCount: TextView, count: Int, unit: Unit) {
	tvCount.text = formatQuantityWithUnit(count, unit)
}

inline fun applyPacking(tvPacking: TextView, text: String?) {
	tvPacking.visibility = if (text != null) View.VISIBLE else View.INVISIBLE
	tvPacking.text = text
}

inline fun BringLottieAnimationView.applyVisualQueue(shouldShowVisualQueue: Boolean) {
	val lottie = this
	if (shouldShowVisualQueue) {
		lottie.visibility = View.VISIBLE
		// Progress 0 with no running animation means the cue has not played yet, so binding a
		// visible cue again does not restart it.
		val animationNotAlreadyRunning = lottie.progress == 0f && !lottie.isAnimating
		if (animationNotAlreadyRunning) lottie.playAnimation()
	} else {
		lottie.visibility = View.GONE
		// Cancelling and resetting progress to 0 lets the next show play from the start.
		lottie.cancelAnimation()
		lottie.progress = 0f
	}
}
