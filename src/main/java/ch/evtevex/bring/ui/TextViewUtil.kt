package ch.evtevex.bring.ui

import android.widget.TextView
import androidx.annotation.StringRes
import ch.evtevex.bring.utils.VisibilityUtil

/**
 * Sets [text] or hide the receiving text view if there is no value.
 */
fun TextView.setTextOrGone(text: String?) {
	// Blank text like "  " hides the view but is still set below.
	VisibilityUtil.toggleVisibilityGone(this, !(text == null || text.isBlank()))
	// Null becomes "" so earlier text never lingers on a hidden view.
	setText(text ?: "")
}

/**
 * Sets text from [textRes] or hide the receiving text view if there is no value.
 */
fun TextView.setTextOrGone(@StringRes textRes: Int?) {
	VisibilityUtil.toggleVisibilityGone(this, textRes != null && textRes != 0)
	setText(textRes?.takeIf { it != 0 }?.let {
		context.getText(it)
	} ?: "")
}
