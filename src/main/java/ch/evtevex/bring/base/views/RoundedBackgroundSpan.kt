/*
 * Replaces a run of text with the same text drawn in its own colour on a rounded rectangle.
 * getSize reserves the text width plus one inset on each side. draw fills that box, stretched by
 * the inset above and below the line bounds, then draws the text shifted right by one inset.
 */
package ch.evtevex.bring.base.views

import android.content.Context
import androidx.annotation.ColorRes
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.res.ResourcesCompat
import ch.evtevex.bring.R

/**
 * Draws its text on a rounded background. [inset] and [radius] are in pixels and default to 2dp;
 * [textColor] and [backgroundColor] are colour resources.
 */
public class RoundedBackgroundSpan constructor(
	context: Context,
	private val inset: Int = (2 * context.resources.displayMetrics.density).toInt(),
	private val radius: Int = (2 * context.resources.displayMetrics.density).toInt(),
	@ColorRes textColor: Int = R.color.white,
	@ColorRes backgroundColor: Int = R.color.specification_item_background,
) : ReplacementSpan() {

	// region PRIVATE FIELDS
	private val backgroundColor = ResourcesCompat.getColor(context.resources, backgroundColor, null)
	private val textColor = ResourcesCompat.getColor(context.resources, textColor, null)

	/**
	 * A single rectangle reused by every draw call.
	 */
	private val rect = RectF()
	// endregion

	// region OVERRIDDEN
	override fun draw(canvas: Canvas,
					  text: CharSequence,
					  start: Int,
					  end: Int,
					  x: Float,
					  top: Int,
					  y: Int,
					  bottom: Int,
					  paint: Paint) {
		rect.run {
			left = x
			this.top = (top - inset).toFloat()
			// Example: text 50px wide at x=10 with inset 4 gives right 68, spanning the 58px that
			// getSize reserved.
			right = paint.measureText(text, start, end) + x + 2 * inset
			this.bottom = (bottom + inset).toFloat()
		}
		// The passed paint's colour is changed here and left set to textColor afterwards.
		paint.color = backgroundColor
		canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
		paint.color = textColor
		canvas.drawText(text, start, end, x + inset, y.toFloat(), paint)
	}

	override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
		val width = paint.measureText(text, start, end) + inset * 2
		// Math.rint rounds halves to the even neighbour, so 58.5 becomes 58 and 59.5 becomes 60.
		return Math.rint(width.toDouble()).toFloat().toInt()
	}
	// endregion
}
