/*
 * Draws its image unscaled, centered horizontally and resting on the bottom edge, recomputing the
 * image matrix whenever the view's frame is set; MATRIX scale type makes the view use that matrix.
 */
package ch.evtevex.bring.ui.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class CenterBottomImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
	init {
		scaleType = ScaleType.MATRIX
	}

	override fun setFrame(frameLeft: Int, frameTop: Int, frameRight: Int, frameBottom: Int): Boolean {
		val frameSet = super.setFrame(frameLeft, frameTop, frameRight, frameBottom)
		drawable?.apply {
			val frameWidth = (frameRight - frameLeft).toFloat()
			val frameHeight = (frameBottom - frameTop).toFloat()
			val drawableWidth = intrinsicWidth.toFloat() * 1.0f
			val drawableHeight = intrinsicHeight.toFloat() * 1.0f

			val matrix = imageMatrix

			matrix?.setScale(1.0f, 1.0f, 0f, 0f)
			// Example: a 300x200 frame with a 100x50 drawable shifts it by (100, 150).
			matrix?.postTranslate((frameWidth - drawableWidth) / 2, frameHeight - drawableHeight)
			imageMatrix = matrix
		}
		return frameSet
	}
}
