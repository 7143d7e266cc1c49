/*
 * Carries the discount categories to display, plus currency settings and an optional provider logo
 * URL, with hand-written equals, hashCode and toString that cover all four properties.
 */
package ch.evtevex.bring.discounts.model

class BringMatchingDiscounts(
	val discounts: List<BringDiscountCategory> = emptyList(),
	val showCurrencySymbol: Boolean = false,
	val providerLogoUrl: String? = null,
	val currency: String? = null,
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is BringMatchingDiscounts) return false
		// List equality compares the categories element by element, in order.
		if (discounts != other.discounts) return false
		if (providerLogoUrl != other.providerLogoUrl) return false
		if (showCurrencySymbol != other.showCurrencySymbol) return false
		if (currency != other.currency) return false
		return true
	}

	override fun hashCode(): Int {
		var result = discounts.hashCode()
		// A null string adds 0, so two instances with null logo URLs hash alike, as equals
		// requires.
		result = 31 * result + (providerLogoUrl?.hashCode() ?: 0)
		result = 31 * result + showCurrencySymbol.hashCode()
		result = 31 * result + (currency?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "BringMatchingDiscounts(discounts=$discounts, providerLogoUrl=$providerLogoUrl, " +
			"showCurrencySymbol=$showCurrencySymbol, currency=$currency)"
	}
}
