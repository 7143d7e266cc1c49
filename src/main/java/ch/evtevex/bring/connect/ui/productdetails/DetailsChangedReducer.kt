/*
 * Rebuilds the product details view state from the connect model's partner config, persisted SKU
 * products and mapping summary, without loading anything new.
 */
package ch.evtevex.bring.connect.ui.productdetails

import ch.evtevex.bring.connect.model.BringConnectModel
import ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsViewState.Loading
import ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsViewState.ProductDetailsLoaded

class DetailsChangedReducer(private val connectModel: BringConnectModel) : BringConnectProductDetailsStateReducer {
    override fun reduce(previousState: BringConnectProductDetailsViewState): BringConnectProductDetailsViewState {
        val partnerConfigListPrice = connectModel.partnerConfig.partnerDefaultCurrency
        // Only a loaded state carries the product and details needed to recompute the mapping
        // state. Its currency is replaced by the partner's default currency.
        return if (previousState is ProductDetailsLoaded) {
            updateDetailsWithMappingState(
                partner = connectModel.partnerConfig,
                product = previousState.connectProduct,
                details = previousState.connectProductDetails,
                productCurrency = partnerConfigListPrice,
                productsBySku = connectModel.persistedSkuProducts,
                summary = connectModel.mappingSummary
            )
        } else {
            // Any other previous state becomes Loading, using the same currency and the model's
            // current summary.
            Loading(partnerConfigListPrice, connectModel.mappingSummary)
        }
    }
}
