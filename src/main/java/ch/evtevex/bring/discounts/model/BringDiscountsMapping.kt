/*
 * Pairs a provider's current and upcoming discount sets with an optional city and zip code, and
 * selects one set per discount type.
 */
package ch.evtevex.bring.discounts.model

import ch.evtevex.bring.discounts.ui.providerlanding.SelectedDiscountType

data class BringDiscountsMapping(
	val cityName: String?,
	val providerId: String,
	val zipCode: String?,
	val currentDiscounts: BringDiscounts,
	val upcomingDiscounts: BringDiscounts,
) {

	constructor(providerId: String) : this(null, providerId, null, BringDiscounts(), BringDiscounts())

	fun getDiscounts(type: SelectedDiscountType): BringDiscounts {
		return when (type) {
			// Any type other than UPCOMING_DISCOUNTS yields the current set.
			SelectedDiscountType.UPCOMING_DISCOUNTS -> upcomingDiscounts
			else -> currentDiscounts
		}
	}

	fun hasAnyDiscounts(): Boolean {
		return currentDiscounts.hasAnyDiscounts() || upcomingDiscounts.hasAnyDiscounts()
	}
}
