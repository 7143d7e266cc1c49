/*
 * Turns product details loaded for a SKU into the view state. It builds a ConnectProduct from the
 * details one field at a time, then passes that product and the details to
 * updateDetailsWithMappingState, together with the partner config and persisted SKU products.
 */
package ch.evtevex.bring.connect.ui.productdetails

import ch.evtevex.bring.connect.model.BringConnectModel
import ch.evtevex.bring.connect.model.BringConnectProductDetails
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.Unit

class DetailsLoadedForSku(
    private val details: BringConnectProductDetails,
    private val connectModel: BringConnectModel
) : BringConnectProductDetailsStateReducer {
    /**
     * Currency and mapping summary come from the previous state, not from the model. A missing
     * quantity becomes 0 and a missing unit becomes Unit.PIECE. All other product fields are
     * copied unchanged from details.
     */
    override fun reduce(previousState: BringConnectProductDetailsViewState): BringConnectProductDetailsViewState =
        updateDetailsWithMappingState(
            partner = connectModel.partnerConfig,
            product = ConnectProduct(
                sku = this.details.sku,
                image = details.image,
                stock = details.stock,
                onStock = details.onStock,
                itemId = details.itemId,
                name = details.name,
                price = details.price,
                currency = details.currency,
                quantity = details.quantity ?: 0,
                unit = details.unit ?: Unit.PIECE,
                specialOffer = details.specialOffer,
                oldPrice = details.oldPrice,
                totalPrice = details.totalPrice,
                brand = details.brand,
                packing = details.packing,
                depositType = details.depositType,
                attributes = details.attributes,
                basePrice = details.basePrice,
                weight = details.weight,
                maximumOrderQuantity = details.maximumOrderQuantity
            ),
            details = this.details,
            productCurrency = previousState.currency,
            productsBySku = connectModel.persistedSkuProducts,
            summary = previousState.mappingSummary
        )
}
