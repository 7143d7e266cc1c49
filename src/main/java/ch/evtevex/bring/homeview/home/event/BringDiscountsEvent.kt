/*
 * Sealed set of discount events: one carries a path, a count and tracking lists keyed by string,
 * the other carries no data.
 */
package ch.evtevex.bring.homeview.home.event

import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

sealed class BringDiscountsEvent {

	data class OpenMapper(
			val path: String,
			val count: String,
			val trackings: Map<String, List<BringConfigurableTracking>>
	       ) : BringDiscountsEvent()

	object OpenDiscounts : BringDiscountsEvent()
}
