/*
 * Cost breakdown used by both baskets and checkouts; BringConnectBasket searches subTotals for its
 * subtotal.
 */
package ch.evtevex.bring.connect.model

data class BringConnectBasketCheckoutCostInformation(
    private val cartValue: Double,
    val currency: String,
    val subTotals: List<SubTotal>,
    val totalDiscount: Double,
    val totalPrice: Double,
    val totalShippingPrice: Double,
    val totalMoneySaved: Double,
    val totalTax: Double
) {
    /**
     * Entries are matched by code, not label, when the basket picks its subtotal.
     */
    data class SubTotal(
        val code: String,
        val label: String,
        val value: Double
    )
}
