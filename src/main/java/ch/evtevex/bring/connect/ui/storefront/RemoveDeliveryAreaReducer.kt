package ch.evtevex.bring.connect.ui.storefront

object RemoveDeliveryAreaReducer : BringConnectStorefrontReducer {
    /**
     * Only Generic holders with that view type are dropped; other cells keep their order.
     */
    override fun reduce(previousState: BringConnectStorefrontViewState): BringConnectStorefrontViewState {
        // 122 is the view type of the delivery area cell
        val mappedCells = previousState.cells.filterNot { it is StorefrontCellHolder.Generic && it.cell.viewType == 122 }
        return previousState.copy(cells = mappedCells)
    }
}
