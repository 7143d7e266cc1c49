/*
 * Orders Industry values by the integer rank that each title maps to, ascending.
 */
package ch.evtevex.bring.bringoffers.utils

import ch.evtevex.common.offers.model.Industry

// Industries missing from the order map sort last.
class IndustryOrderComparator(private val industryOrder: Map<String, Int>?) : Comparator<Industry> {
	override fun compare(i1: Industry, i2: Industry): Int {
		val compare1 = industryOrder!![i1.title] ?: Int.MAX_VALUE
		val compare2 = industryOrder[i2.title] ?: Int.MAX_VALUE
		// compareValues compares without subtracting, so MAX_VALUE cannot overflow; e.g. ranks 2
		// and MAX_VALUE give a negative result, and two unmapped titles compare equal.
		return compareValues(compare1, compare2)
	}
}
