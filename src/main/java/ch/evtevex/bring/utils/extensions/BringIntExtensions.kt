package ch.evtevex.bring.utils.extensions

import kotlin.math.roundToInt

fun Int?.dip2px(): Int {
	val displayMetrics = android.content.res.Resources.getSystem().displayMetrics
	// A null receiver counts as 0 dp: 4 at density 2.5 gives 10 px.
	return ((this ?: 0) * displayMetrics.density).roundToInt()
}

fun Int?.dip2pxF(): Float {
	val displayMetrics = android.content.res.Resources.getSystem().displayMetrics
	return (this ?: 0).toFloat() * displayMetrics.density
}

/**
 * False for null, so a missing number never counts as greater.
 */
fun Int?.greaterThan(other: Int): Boolean = this != null && this > other

/**
 * Converts sp to px with the system font scale; a null receiver counts as 0 sp.
 */
fun Int?.sp2px(): Int {
	val displayMetrics = android.content.res.Resources.getSystem().displayMetrics
	return ((this ?: 0) * displayMetrics.scaledDensity).roundToInt()
}
