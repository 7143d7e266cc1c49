/*
 * Adds a connect product to the product list of one item inside the currently edited connect
 * mapping. An unknown item gets a new mapping holding just that product, while a known item gets
 * the product prepended unless its SKU is already listed.
 */
package ch.evtevex.bring.connect.model

class AddRemoveItemMappingReducer(private val itemProductMapping: ItemProductMapping, private val connectProduct: ConnectProduct) : BringConnectModelReducer {

	override fun reduce(previous: BringConnectModel): BringConnectModel {
		if (previous.connectMapping == null) {
			//we have no editing mapping -> nothing to do
			return previous
		}

		val oldMappings: List<ItemProductMapping> = previous.connectMapping.mappings
		var newMappings: List<ItemProductMapping> = oldMappings

		val firstOrNull: ItemProductMapping? = oldMappings.firstOrNull { it.itemId == itemProductMapping.itemId }
		if (firstOrNull == null) {
			newMappings = oldMappings + itemProductMapping.copy(products = listOf(connectProduct))
		} else {
			// A matching SKU leaves the mappings unchanged, so repeated adds never create
			// duplicates.
			val skuContained: Boolean = firstOrNull.products.any { it.sku == connectProduct.sku }
			if (!skuContained) {
				// The new product is prepended, so the most recently added product comes first.
				val newMapping: ItemProductMapping = firstOrNull.copy(products = listOf(connectProduct) + firstOrNull.products)
				// Only the entry with the matching itemId is replaced, and every other mapping
				// keeps its position.
				newMappings = oldMappings.map {
					if (it.itemId == itemProductMapping.itemId) newMapping else it
				}
			}
		}

		return previous.copy(
				connectMapping = previous.connectMapping.copy(mappings = newMappings))
	}
}
