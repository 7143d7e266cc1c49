/*
 * Holds a fill result: a color resource, a percentage capped at 100, and the raw ratio.
 */
package ch.evtevex.bring.suggestions.common

data class SuggestionFillLevel(val colorRes: Int, val level: Int, val ratio: Double)
