/*
 * Produces the view state once an already known product and its loaded details are both at hand,
 * by delegating to updateDetailsWithMappingState.
 */
package ch.evtevex.bring.connect.ui.productdetails

import ch.evtevex.bring.connect.model.BringConnectModel
import ch.evtevex.bring.connect.model.BringConnectProductDetails
import ch.evtevex.bring.connect.model.ConnectProduct

class DetailsLoadedReducer(
    private val product: ConnectProduct,
    private val details: BringConnectProductDetails,
    private val connectModel: BringConnectModel
) : BringConnectProductDetailsStateReducer {
    /**
     * Currency and mapping summary are kept from the previous state, while partner config and
     * persisted SKU products are read from the model when reduce runs.
     */
    override fun reduce(previousState: BringConnectProductDetailsViewState): BringConnectProductDetailsViewState {
        return updateDetailsWithMappingState(
            partner = connectModel.partnerConfig,
            product = product,
            details = details,
            productCurrency = previousState.currency,
            productsBySku = connectModel.persistedSkuProducts,
            summary = previousState.mappingSummary
        )
    }
}
