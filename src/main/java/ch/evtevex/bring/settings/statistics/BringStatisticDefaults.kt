/*
 * Fixes the statistic years treated as current and next: 2025 and 2026.
 */
package ch.evtevex.bring.settings.statistics

internal object BringStatisticDefaults {

	val currentYear = BringStatisticYear.YEAR_2025
	val nextYear = BringStatisticYear.YEAR_2026
}
