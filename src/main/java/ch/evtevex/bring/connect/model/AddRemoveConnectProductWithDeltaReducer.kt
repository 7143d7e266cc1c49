/*
 * Applies a signed quantity change to one product in the persisted SKU-to-product map, then
 * rebuilds the mapping summary from the updated map. Quantities are clamped at zero and the
 * max-order flag is recomputed on every change.
 */
package ch.evtevex.bring.connect.model

class AddRemoveConnectProductWithDeltaReducer(
		private val partnerConfig: BringConnectPartner,
		private val connectProduct: ConnectProduct,
		private val deltaQuantity: Int,
		private val mappingSummary: MappingSummary
) : BringConnectModelReducer {

	override fun reduce(previous: BringConnectModel): BringConnectModel {
		val productToQuantity: Map<String, ConnectProduct> =
				computeNewSkuQuantitiesMap(previous.persistedSkuProducts, connectProduct, deltaQuantity)
		return previous.copy(
				persistedSkuProducts = productToQuantity,
				mappingSummary = previous.mappingSummary.updateWithQuanitites(previous.partnerConfig, productToQuantity)
		)
	}

	private fun computeNewSkuQuantitiesMap(
			skuToProducts: Map<String, ConnectProduct>,
			quantitiesChangedProduct: ConnectProduct,
			deltaQuantity: Int): Map<String, ConnectProduct> {

		// The changed product's SKU is the lookup key, and the product itself is passed as the
		// fallback argument.
		val productToChange: ConnectProduct = skuToProducts.getProductOrDefault(
				quantitiesChangedProduct.sku, quantitiesChangedProduct)


		// Clamped at zero, so quantity 1 with delta -3 gives 0 rather than -2.
		val newQuantity = Math.max(0, productToChange.quantity + deltaQuantity)
		val changedProductToSkuQuantities: ConnectProduct = productToChange.copy(
				quantity = newQuantity,
				isMaxOrderQuantityReached = newQuantity == productToChange.maximumOrderQuantity
		)
		// Map plus adds or replaces the entry for this SKU in a new map and leaves the input
		// untouched.
		return skuToProducts + (productToChange.sku to changedProductToSkuQuantities)
	}
}
