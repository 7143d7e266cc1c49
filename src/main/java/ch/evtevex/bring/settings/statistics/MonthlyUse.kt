/*
 * Holds an average article count alongside the raw list of values.
 */
package ch.evtevex.bring.settings.statistics

data class MonthlyUse(val averageArticles: Int, val values: List<Int>)
