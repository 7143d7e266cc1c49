package ch.evtevex.bring.connect.ui.addproduct

/**
 * A class rather than an object, but its result matches ClearSearchReducer for the same input.
 */
class ClearSearchResultReducer : BringConnectAddProductReducer {
    override fun reduce(previousState: BringConnectAddProductViewState): BringConnectAddProductViewState {
        return BringConnectAddProductViewState.SearchEmpty(
            previousState.targetItemId,
            previousState.mappingSummary,
            previousState.isPromotions
        )
    }
}
