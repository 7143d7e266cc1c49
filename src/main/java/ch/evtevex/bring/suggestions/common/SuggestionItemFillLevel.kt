/*
 * Divides value by total, rounds the percentage and caps it at 100. It then picks one of four
 * colors by checking the thresholds from the highest down.
 */
package ch.evtevex.bring.suggestions.common

import kotlin.math.roundToInt

fun getSuggestionsFillLevel(value: Double, total: Double): SuggestionFillLevel {
    val ratio = value / total
    // For example, a ratio of 1.3 gives a level of 130, which is capped to 100, while ratio stays
    // at 1.3.
    val level = (100 * ratio).roundToInt().coerceAtMost(100)

    val colorRes = when {
        ratio >= 0.8 -> R.color.pantry_view_overdue
        ratio >= 0.5 -> R.color.pantry_view_due
        ratio > 0.25 -> R.color.pantry_view_due_soon
        else -> R.color.pantry_view_in_stock
    }
    return SuggestionFillLevel(colorRes, level, ratio)
}
