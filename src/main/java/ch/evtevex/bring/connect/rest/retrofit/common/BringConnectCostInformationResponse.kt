/*
 * Holds the price totals and currency of a cost breakdown, with optional discount data and
 * labelled subtotals.
 */
package ch.evtevex.bring.connect.rest.retrofit.common

/**
 * When cartValue is not passed, it takes totalPrice, so a totalPrice of 12.5 gives a cartValue of
 * 12.5.
 */
data class BringConnectCostInformationResponse(

	val totalShippingPrice: Double,
	val totalTax: Double,
	val totalPrice: Double,
	val currency: String,
	val totalDiscount: Double?,
	val totalMoneySaved: Double?,
	val subTotals: List<SubTotalResponse>? = emptyList(),

	val cartValue: Double? = totalPrice) {

	data class SubTotalResponse(
		var code: String? = null,
		var label: String? = null,
		var value: Double? = null)
}
