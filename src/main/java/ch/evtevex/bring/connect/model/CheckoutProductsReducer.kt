/*
 * Replaces the model's checkout, turns its products into connect products keyed by sku, where a
 * later duplicate sku wins, and updates mapping summary quantities from them.
 */
package ch.evtevex.bring.connect.model

internal class CheckoutProductsReducer(private val connectCheckout: BringConnectCheckout) : BringConnectModelReducer {
	override fun reduce(previous: BringConnectModel): BringConnectModel {
		val products = connectCheckout.checkoutProducts
			.map { it.toConnectProduct() }
			.associateBy { it.sku }
		val mappingSummary = previous.mappingSummary.updateWithQuanitites(previous.partnerConfig, products)

		return previous.copy(connectCheckout = this.connectCheckout, mappingSummary = mappingSummary, persistedSkuProducts = products)
	}
}
