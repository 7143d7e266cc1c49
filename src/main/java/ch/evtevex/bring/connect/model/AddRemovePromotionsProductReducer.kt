package ch.evtevex.bring.connect.model

import kotlin.math.max

/**
 * Changes the quantity and the maximumOrderQuantityReached state of a product in promotion.
 * Quantity can be reduced or increased for a sku. Connect product is the connect product with the
 * current quantity and the value for maximumOrderQuantityReached before this change was applied.
 */
class AddRemovePromotionsProductReducer(private val connectProduct: ConnectProduct, private val deltaQuantity: Int) : BringConnectModelReducer {

    override fun reduce(previous: BringConnectModel): BringConnectModel {
        if (previous.connectMapping == null) {
            return previous
        }

        // skuQuantities changes with promotions too, as it does for mapped products.
        val (newSkuQuantity, newSkuQuantitiesMap) = previous.connectMapping.computeNewSkuQuantitiesMap(connectProduct, deltaQuantity)
        // Without promotions this is an empty list, but updatedPromotions stays null.
        val updatedProducts = previous.connectMapping.promotions?.products?.map {
                if (it.sku == connectProduct.sku) {
                    it.copy(quantity = max(0, it.quantity + deltaQuantity), maximumOrderQuantityReached = (newSkuQuantity == connectProduct.maximumOrderQuantity))
                } else {
                    it
                }
            } ?: emptyList()

        val updatedPromotions = previous.connectMapping.promotions?.copy(products = updatedProducts)

        return previous.copy(
                connectMapping = previous.connectMapping.copy(
                        promotions = updatedPromotions,
                        mappingSummary = previous.connectMapping.mappingSummary.updateMappingSummary(updatedPromotions, previous.connectMapping.mappings, previous.connectMapping.predictions),
                        skuQuantities = newSkuQuantitiesMap
                )
        )
    }
}
