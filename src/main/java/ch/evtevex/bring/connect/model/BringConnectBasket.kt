package ch.evtevex.bring.connect.model

/**
 * Basket state for ordering; it can be ordered only when missingValue is exactly 0.0, and
 * subtotal prefers the first SUBTOTAL-coded entry in costInformation over currentValue.
 */
data class BringConnectBasket(
    private val basketIdentification: String,

    val basketProducts: List<ConnectBasketCheckoutProduct>,

    val costInformation: BringConnectBasketCheckoutCostInformation,

    // used as the subtotal when the cost information carries none
    private val currentValue: Double,

    // current minimum basket value
    val minimumValue: Double,

    // missing basket value to reach minimum basket value
    val missingValue: Double,

    val partnerBasketProducts: List<ConnectBasketCheckoutProduct>,

    val activator: ConnectActivator?,

    val removedProducts: List<ConnectBasketCheckoutProduct>
) {

    // value of the first subtotal entry with the subtotal code, falling back to the current basket value
    val subtotal: Double
        get() = this.costInformation.subTotals.firstOrNull { SubTotalLabel.SUBTOTAL.code == it.code }?.value ?: this.currentValue

    // returns true if not further value is needed to reach minimum basket value
    fun canBasketBeOrdered(): Boolean = missingValue == 0.0
}
