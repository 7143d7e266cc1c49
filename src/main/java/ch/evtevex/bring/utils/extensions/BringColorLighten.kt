/*
 * Raises one colour channel value by a truncated 20%, capped at 255; 230 becomes 255.
 */
package ch.evtevex.bring.utils.extensions

class BringColorLighten : (Int) -> Int {
	override fun invoke(value: Int): Int = minOf(255, value + (value * 0.2f)
		.toInt())
}
