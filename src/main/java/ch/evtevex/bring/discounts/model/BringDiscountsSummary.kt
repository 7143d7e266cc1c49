/*
 * Holds a discounts summary: optional activator labels, nullable tracking lists keyed by string, a
 * total as text, a path and a provider id.
 */
package ch.evtevex.bring.discounts.model

import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

data class BringDiscountsSummary(
	val activatorLabel: String?,
	val emptyActivatorLabel: String?,
	val trackings: Map<String, List<BringConfigurableTracking?>?>,
	val total: String,
	val discountsPath: String,
	val providerId: String
)
