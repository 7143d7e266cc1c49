package ch.evtevex.bring.connect.model

/**
 * Cost totals of a checkout as integer amounts, with currency and discount.
 */
data class ConnectCheckoutCostInformation(
    val totalShippingPrice: Int,
    val totalTax: Int,
    val totalPrice: Int,
    val currency: String,
    val discount: Int
)
