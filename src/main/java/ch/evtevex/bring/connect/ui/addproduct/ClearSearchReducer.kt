/*
 * Reducer that resets to SearchEmpty, keeping the target item, mapping summary and promotions
 * flag.
 */
package ch.evtevex.bring.connect.ui.addproduct

object ClearSearchReducer : BringConnectAddProductReducer {
    override fun reduce(previousState: BringConnectAddProductViewState): BringConnectAddProductViewState {
        return BringConnectAddProductViewState.SearchEmpty(
            previousState.targetItemId,
            previousState.mappingSummary,
            previousState.isPromotions
        )
    }
}
