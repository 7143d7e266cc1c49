/*
 * Refreshes the existing product cells with quantities from the connect model. It builds a new
 * state whose mapping summary comes from the model instead of the previous state.
 */
package ch.evtevex.bring.connect.ui.browse

import ch.evtevex.bring.connect.model.BringConnectModel
import ch.evtevex.bring.connect.ui.common.updateProductCells

class UpdateQuantitiesReducer(private val connectModel: BringConnectModel) : BringConnectBrowseReducer {

    override fun reduce(previousState: BringConnectBrowseViewState): BringConnectBrowseViewState {
        return BringConnectBrowseViewState(updateProductCells(connectModel, previousState.cells),
                mappingSummary = connectModel.mappingSummary)
    }

}
