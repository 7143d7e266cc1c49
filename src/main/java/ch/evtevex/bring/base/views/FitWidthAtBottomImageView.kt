/*
 * Draws a bitmap scaled to the full content width with its aspect ratio kept and its bottom edge
 * pinned above the bottom padding. The top then either leaves space or extends past the top
 * padding. Drawables that are not bitmaps fall back to the normal ImageView drawing.
 */
package ch.evtevex.bring.base.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

public class FitWidthAtBottomImageView constructor(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {

	private val imagePosition = RectF()

	override fun onDraw(canvas: Canvas) {
		val contentWidth = width - paddingLeft - paddingRight
		val contentHeight = height - paddingTop - paddingBottom

		background?.draw(canvas)
		val drawable = drawable as? BitmapDrawable
		if (drawable != null) {
			val bitmap = drawable.bitmap
			// Integer arithmetic; a 200x100 bitmap in a 400px content width gives a height of 200.
			val scaledHeight = bitmap.height * contentWidth / bitmap.width

			imagePosition.set(paddingLeft.toFloat(), (paddingTop + contentHeight - scaledHeight).toFloat(), (paddingLeft + contentWidth).toFloat(), (height - paddingBottom).toFloat())
			canvas.drawBitmap(bitmap, null, imagePosition, null)
		} else {
			super.onDraw(canvas)
		}
	}
}
