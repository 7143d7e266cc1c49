/*
 * Marks every delivery slot holder as loading by copying its loaded cell with loading set to true;
 * all other holders and their order stay unchanged.
 */
package ch.evtevex.bring.connect.ui.storefront

object SlotLoadingReducer : BringConnectStorefrontReducer {
    override fun reduce(previousState: BringConnectStorefrontViewState): BringConnectStorefrontViewState {
        val mappedCells = previousState.cells.mapNotNull {
            when (it) {
                is StorefrontCellHolder.DeliverySlot -> it.copy(loadedCell = it.loadedCell.copy(loading = true))
                else -> it
            }
        }
        return previousState.copy(cells = mappedCells)
    }
}
