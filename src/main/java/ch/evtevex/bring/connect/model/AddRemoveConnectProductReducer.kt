/*
 * Applies a quantity change for one sku of one item and returns a new model built with copy.
 * computeNewSkuQuantitiesMap supplies the new total for the sku together with the updated
 * quantities map. reduce then updates one list: the item's mapping, its prediction, or a new
 * MANUAL mapping appended for an unmapped item. In that list the item's product quantity changes,
 * and the product is added first if it is missing. Every entry with the same sku in that list gets
 * its maximumOrderQuantityReached flag set again. Finally the mapping summary is recomputed from
 * the new lists and the existing promotions.
 */
package ch.evtevex.bring.connect.model

import kotlin.math.max

/**
 * Changes the quantity of a sku for the given item and updates the maximumOrderQuantityReached state
 * of that sku. Quantity can be reduced or increased for a sku. Connect product is the connect product
 * with the current quantity and the value for maximumOrderQuantityReached before this change was applied.
 */
class AddRemoveConnectProductReducer(private val itemId: String, private val connectProduct: ConnectProduct, private val deltaQuantity: Int) : BringConnectModelReducer {

    override fun reduce(previous: BringConnectModel): BringConnectModel {
        // Without a connect mapping there is nothing to change, so the same instance is returned.
        if (previous.connectMapping == null) {
            return previous
        }

        // newSkuQuantity is the total used below to decide maximumOrderQuantityReached; the map
        // replaces skuQuantities in the result.
        val (newSkuQuantity, newSkuQuantitiesMap) = previous.connectMapping.computeNewSkuQuantitiesMap(connectProduct, deltaQuantity)

        var mappingsNew = previous.connectMapping.mappings
        var predictionsNew = previous.connectMapping.predictions

        // Mappings are checked before predictions, so an item present in both only has its mapping
        // changed, and the predictions list is kept as is.
        if (previous.connectMapping.isMappingProduct(itemId)) {
            mappingsNew = mappingsNew.updateQuantityInMappingProducts(itemId, connectProduct, deltaQuantity, newSkuQuantity)
        } else if (predictionsNew.isPredictionProduct(itemId)) {
            predictionsNew = predictionsNew.updateQuantityInPredictionProducts(itemId, connectProduct, deltaQuantity, newSkuQuantity)
        } else { // item is not mapped at all
            // The new mapping reuses itemId as articleNumber and has no products. The update that
            // follows therefore takes the add branch and puts connectProduct in as its only
            // product.
            mappingsNew = (mappingsNew + ItemProductMapping(itemId = itemId, articleNumber = itemId, localName = "", products = emptyList(), type = ItemProductMapping.ItemProductMappingType.MANUAL))
                    .updateQuantityInMappingProducts(itemId, connectProduct, deltaQuantity, newSkuQuantity)
        }

        // The summary uses the previous promotions because this reducer leaves promotions
        // untouched.
        return previous.copy(
                connectMapping = previous.connectMapping.copy(
                        mappings = mappingsNew,
                        predictions = predictionsNew,
                        mappingSummary = previous.connectMapping.mappingSummary.updateMappingSummary(previous.connectMapping.promotions, mappingsNew, predictionsNew),
                        skuQuantities = newSkuQuantitiesMap
                )
        )
    }

    private fun List<PredictionMapping>.isPredictionProduct(itemId: String): Boolean = this.any { it.mapping.itemId == itemId }
    private fun BringConnectMapping.isMappingProduct(itemId: String): Boolean = this.mappings.any { it.itemId == itemId }

    /**
     * doMappingsContainSku returns null both when the item lacks the sku and when the item is
     * absent. In the second case no entry matches itemId, so every entry only gets its flag
     * refreshed.
     */
    private fun List<ItemProductMapping>.updateQuantityInMappingProducts(itemId: String, connectProduct: ConnectProduct, deltaQuantity: Int, newSkuQuantity: Int): List<ItemProductMapping> =
            if (this.doMappingsContainSku(itemId, connectProduct) == null) {
                this.map { if (it.itemId == itemId) it.addConnectProductToMapping(itemId, connectProduct, deltaQuantity, newSkuQuantity) else it.updateQuantityInMapping(itemId, connectProduct, deltaQuantity, newSkuQuantity) }
            } else {
                this.map { it.updateQuantityInMapping(itemId, connectProduct, deltaQuantity, newSkuQuantity) }
            }

    private fun List<PredictionMapping>.updateQuantityInPredictionProducts(itemId: String, connectProduct: ConnectProduct, deltaQuantity: Int, newSkuQuantity: Int): List<PredictionMapping> =
            if (this.doPredictionsContainSku(itemId, connectProduct) == null) {
                // Same split as for mappings, applied to the mapping inside each
                // PredictionMapping.
                this.map { it.copy(mapping = if (it.mapping.itemId == itemId) it.mapping.addConnectProductToMapping(itemId, connectProduct, deltaQuantity, newSkuQuantity) else it.mapping.updateQuantityInMapping(itemId, connectProduct, deltaQuantity, newSkuQuantity)) }
            } else {
                this.map { it.copy(mapping = it.mapping.updateQuantityInMapping(itemId, connectProduct, deltaQuantity, newSkuQuantity)) }
            }

    /**
     * The quantity starts from connectProduct's current quantity and is clamped at zero: 0 with a
     * delta of -1 gives 0, 0 with a delta of 1 gives 1. The new product is placed before the
     * existing products.
     */
    private fun ItemProductMapping.addConnectProductToMapping(itemId: String, connectProduct: ConnectProduct, deltaQuantity: Int, newSkuQuantity: Int): ItemProductMapping {
        return if (this.itemId == itemId) {
            this.copy(
                    products = listOf(
                            connectProduct.copy(
                                    quantity = max(0, connectProduct.quantity + deltaQuantity),
                                    maximumOrderQuantityReached = newSkuQuantity == connectProduct.maximumOrderQuantity
                            )) + this.products
            )
        } else {
            this
        }
    }

    /**
     * For the matching item the delta is added to the stored product's quantity and clamped at
     * zero, so a stored 3 with a delta of -5 gives 0. The flag is true only on exact equality:
     * with a maximum of 5, a total of 5 gives true and 6 gives false.
     */
    private fun ItemProductMapping.updateQuantityInMapping(itemId: String, connectProduct: ConnectProduct, deltaQuantity: Int, newSkuQuantity: Int): ItemProductMapping {
        return if (this.itemId == itemId) {
            this.copy(
                    products = this.products.map {
                        // Products are matched by sku, so every product with that sku in the item
                        // is changed.
                        if (it.sku == connectProduct.sku) {
                            it.copy(quantity = max(0, it.quantity + deltaQuantity), maximumOrderQuantityReached = (newSkuQuantity == connectProduct.maximumOrderQuantity))
                        } else {
                            it
                        }
                    }
            )
        } else { // other items only get their maximumOrderQuantityReached state updated
            this.copy(
                    products = this.products.map {
                        if (it.sku == connectProduct.sku) {
                            it.copy(maximumOrderQuantityReached = (newSkuQuantity == connectProduct.maximumOrderQuantity))
                        } else {
                            it
                        }
                    }
            )
        }
    }

    /**
     * Returns the item's product with the same sku, or null when either the item or the sku is
     * missing.
     */
    private fun List<PredictionMapping>.doPredictionsContainSku(itemId: String, connectProduct: ConnectProduct): ConnectProduct? =
            this.find { it.mapping.itemId == itemId }?.mapping?.products?.find { it.sku == connectProduct.sku }

    private fun List<ItemProductMapping>.doMappingsContainSku(itemId: String, connectProduct: ConnectProduct): ConnectProduct? =
            this.find { it.itemId == itemId }?.products?.find { it.sku == connectProduct.sku }

}
