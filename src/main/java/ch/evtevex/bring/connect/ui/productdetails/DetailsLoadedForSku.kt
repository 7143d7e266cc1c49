package ch.evtevex.bring.connect.ui.productdetails

import ch.evtevex.bring.connect.model.BringConnectModel
import ch.evtevex.bring.connect.model.BringConnectProductDetails
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.Unit

/**
 * Builds the ConnectProduct from details fetched by SKU, for when no product object is available
 * yet.
 */
class DetailsLoadedForSku(
    private val details: BringConnectProductDetails,
    private val connectModel: BringConnectModel
) : BringConnectProductDetailsStateReducer {
    /**
     * Unlike DetailsChangedReducer, the view-state currency and mapping summary are carried over
     * from the previous state. Only the product's own currency comes from the details. A missing
     * quantity becomes 0 and a missing unit becomes PIECE.
     */
    override fun reduce(previousState: BringConnectProductDetailsViewState): BringConnectProductDetailsViewState =
        updateDetailsWithMappingState(
            currentPartnerConfig = connectModel.partnerConfig,
            connectProduct = ConnectProduct(
                sku = this.details.sku,
                image = details.image,
                stock = details.stock,
                isOnStock = details.onStock,
                itemId = details.itemId,
                listingName = details.name,
                partnerPrice = details.price,
                currency = details.currency,
                quantity = details.quantity ?: 0,
                unit = details.unit ?: Unit.PIECE,
                isSpecialOffer = details.specialOffer,
                oldPrice = details.oldPrice,
                totalPrice = details.totalPrice,
                brand = details.brand,
                packaging = details.packing,
                depositType = details.depositType,
                attributes = details.attributes,
                basePrice = details.basePrice,
                weight = details.weight,
                maximumOrderQuantity = details.maximumOrderQuantity
            ),
            details = this.details,
            currency = previousState.currency,
            skuProducts = connectModel.persistedSkuProducts,
            mappingSummary = previousState.mappingSummary
        )
}
