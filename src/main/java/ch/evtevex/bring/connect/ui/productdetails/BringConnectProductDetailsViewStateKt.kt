/*
 * Builds the loaded details state: the quantity comes from the sku map, and the button and stock
 * flags come from that quantity, the details and the partner's mapping config.
 */
package ch.evtevex.bring.connect.ui.productdetails

import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.BringConnectProductDetails
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.connect.model.getProductOrDefault
import ch.evtevex.bring.utils.extensions.greaterThan

internal fun updateDetailsWithMappingState(
	partner: BringConnectPartner,
	product: ConnectProduct,
	details: BringConnectProductDetails,
	productCurrency: String,
	productsBySku: Map<String, ConnectProduct>,
	summary: MappingSummary,
): BringConnectProductDetailsViewState {
	// product is the fallback here; only quantity is read from the result, while unit and onStock
	// below come from product.
	val productOrDefault = productsBySku.getProductOrDefault(product.sku, product)

	val quantity = productOrDefault.quantity
	// Uses exact equality: with a maximum of 10, a quantity of 10 sets the flag but 11 would not.
	val isMaxQuantityReached = quantity == details.maximumOrderQuantity
	// Delete shows when quantity equals one unit step (step 2, quantity 2, but not 4), and buy
	// shows at quantity 0.
	return BringConnectProductDetailsViewState.ProductDetailsLoaded(
		productCurrency = productCurrency,
		connectProductDetails = details,
		connectProduct = product,
		quantity = quantity,
		showBuyButton = quantity == 0,
		isOnStock = (details.stock).greaterThan(0),
		isMaxOrderQuantityReached = isMaxQuantityReached,
		showDeleteButton = quantity == product.unit.step,
		canAddProductWhenOutOfStock = product.onStock || partner.mappingConfig.canAddWhenNotOnStock,
		summary = summary,
	)
}
