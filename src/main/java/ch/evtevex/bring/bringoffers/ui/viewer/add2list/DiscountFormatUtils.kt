package ch.evtevex.bring.bringoffers.ui.viewer.add2list

import ch.evtevex.android.common.offer.BrochureDiscount
import ch.evtevex.bring.utils.CurrencyFormatter

/**
 * Builds the specification text for a discount.
 *
 * Order is: `Nx, currencyPrice, specification` joined by `", "`, any null parts elided.
 */
fun formatDiscountSpecification(
	discount: BrochureDiscount,
	pickedVariant: String?,
	quantity: Int,
): String? {
	val priceInt = discount.price
	// A quantity of 1 or less adds no prefix; a quantity of 3 gives "3x".
	val quantityPrefix = if (quantity > 1) "${quantity}x" else null
	// A price of zero or below is left out.
	val priceText = if (priceInt > 0) {
		CurrencyFormatter.formatWithoutCurrency(
			priceInt,
			CurrencyFormatter.Currency.parse(discount.currency),
		)
	} else null

	val parts = listOf(quantityPrefix, priceText, pickedVariant).filterNotNull()
	// For example, quantity 2 and variant "500 g" with no price give "2x, 500 g"; with no parts
	// the result is null.
	return if (parts.isEmpty()) null else parts.joinToString(", ")
}
