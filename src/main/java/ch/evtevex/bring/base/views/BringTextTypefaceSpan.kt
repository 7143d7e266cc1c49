/*
 * Text span that applies the app's TextAppearance style and then swaps in a font resource with
 * subpixel positioning. It does this for both drawing and measuring, so the measured width matches
 * the drawn text.
 */
package ch.evtevex.bring.base.views

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import androidx.core.content.res.ResourcesCompat
import ch.evtevex.bring.R

public class BringTextTypefaceSpan constructor(
	context: Context,
	fontId: Int
) : TextAppearanceSpan(
	context,
	R.style.TextAppearance
) {

	// region PRIVATE FIELDS
	private val customTypeface: Typeface? = ResourcesCompat.getFont(context, fontId)
	// endregion

	// region OVERRIDDEN
	override fun updateDrawState(tp: TextPaint) {
		super.updateDrawState(tp)
		// Set after the super call so it overrides any typeface the style applied.
		tp.typeface = customTypeface
		tp.flags = tp.flags or TextPaint.SUBPIXEL_TEXT_FLAG
	}

	override fun updateMeasureState(p: TextPaint) {
		super.updateMeasureState(p)
		p.typeface = customTypeface
		p.flags = p.flags or TextPaint.SUBPIXEL_TEXT_FLAG
	}
	// endregion

}
