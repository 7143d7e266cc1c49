/*
 * Converts a dp length to whole pixels with the system display density; 10f at 320 dpi gives 20.
 */
package ch.evtevex.bring.utils.extensions

import android.util.DisplayMetrics
import kotlin.math.roundToInt

/** converts DP to PX */
fun Float.dip2px(): Int {
	val displayMetrics = android.content.res.Resources.getSystem().displayMetrics
	return (this * (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
}
