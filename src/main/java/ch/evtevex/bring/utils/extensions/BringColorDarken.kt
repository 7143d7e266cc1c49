/*
 * Lowers one colour channel value by a truncated 20%, never below 0; 200 becomes 160.
 */
package ch.evtevex.bring.utils.extensions

class BringColorDarken : (Int) -> Int {
	override fun invoke(value: Int): Int = maxOf(0, value - (value * 0.2f)
		.toInt())
}
