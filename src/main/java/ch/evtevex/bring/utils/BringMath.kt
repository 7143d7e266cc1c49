package ch.evtevex.bring.utils

/**
 * Maps [value] linearly from the range [fromMin]..[fromMax] onto [toMin]..[toMax]; values outside
 * the first range map outside the second.
 */
fun scale(value: Double, fromMin: Double, fromMax: Double, toMin: Double, toMax: Double): Double =
	toMin + (value - fromMin) * (toMax - toMin) / (fromMax - fromMin)

/**
 * The share of [part] in [total] in percent, rounded down to a multiple of 5; 0 when [total] is 0.
 */
fun getPercentIn5Increments(part: Int, total: Int): Int {
	if (total == 0) return 0
	val percent = part * 100 / total
	return percent - percent % 5
}
