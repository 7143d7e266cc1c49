/*
 * Handles a change that only touches the purchase part of the list. It rebuilds the purchase cells
 * through BringHomeListContentCellMapper, using the state's existing item cell mapper. It writes
 * them into a copy of the previous state and leaves every other cell group and state field as it
 * was.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState

class ListModificationChangedReducer(
        private val listContent: BringListContent,
        private val isFirstAppRun: Boolean,
) : BringMviReducer<BringHomeViewState> {

    public override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
        val homeListContentCellMapper = BringHomeListContentCellMapper(
                previousState,
                previousState.itemCellMapper,
                listContent,
                isFirstAppRun,
        )

        val currentStateProperties = homeListContentCellMapper.previousState

        val purchaseCells: List<BringRecyclerViewCell> = homeListContentCellMapper.mapPurchase()

        return previousState.copy(
                cellsHolder = currentStateProperties.cellsHolder.copy(
                        purchase = purchaseCells,
                ),
        )
    }
}
