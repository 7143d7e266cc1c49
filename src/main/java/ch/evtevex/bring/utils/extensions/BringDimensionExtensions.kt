package ch.evtevex.bring.utils.extensions

/**
 * Converts dp to px, as [Int.dip2px], for callers that pass the dp value as an argument.
 */
fun dip2px(dp: Int): Int = dp.dip2px()

/**
 * Converts dp to px, as [Float.dip2px], for callers that pass the dp value as an argument.
 */
fun dip2px(dp: Float): Int = dp.dip2px()
