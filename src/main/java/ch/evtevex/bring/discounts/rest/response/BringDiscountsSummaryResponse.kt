/*
 * Describes the JSON shape of a discounts summary response for Moshi. Every field, including the
 * nested total, defaults to null, so a missing key leaves that property null instead of failing.
 */
package ch.evtevex.bring.discounts.rest.response

import ch.evtevex.bring.networking.BringR8Keeper
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BringDiscountsSummaryResponse(
	val activatorLabel: String? = null,
	val cityName: String? = null,
	val providerId: String? = null,
	val activatorLabelNoMappings: String? = null,
	val mappableDiscounts: MappableDiscounts? = null,
	val discountsPath: String? = null,
	val tracking: Map<String, List<BringConfigurableTracking>>? = null,
	val zipCode: String? = null
) : BringR8Keeper {

	@JsonClass(generateAdapter = true)
	data class MappableDiscounts(
		val total: String? = null
	) : BringR8Keeper
}
