/*
 * Rebuilds the purchase cells when search mode switches to a different active item and leaves the
 * rest of the home state as it is. The new Searching mode is passed to the cell mapper, so the
 * cells are built for the new item and stored together with that mode.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.homeview.common.BringHomeViewMode
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.home.viewstate.PurchaseSortMethod

class ActiveItemFromSearchChangedReducer(
	private val listContent: BringListContent,
	private val isFirstAppRun: Boolean,
	private val activeBringItem: BringItem,
) : BringMviReducer<BringHomeViewState> {

	override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
		var state = previousState
		val homeViewMode = state.homeViewMode

		// Three conditions must all hold: the view is searching, the item's uuid differs from the
		// current active item's uuid, and purchases are sorted by add order. Otherwise the
		// previous state is returned unchanged.
		if (homeViewMode is BringHomeViewMode.Searching && activeBringItem.uuid != homeViewMode.currentActiveItem?.uuid
			&& state.purchaseSortingMethod == PurchaseSortMethod.ADD_ORDER
		) {
			val cellMapper = BringHomeListContentCellMapper(state, state.itemCellMapper, listContent, isFirstAppRun)
			val searchingMode = BringHomeViewMode.Searching(activeBringItem)
			val purchaseCells = cellMapper.mapPurchase(
				purchaseSortingMethod = state.purchaseSortingMethod,
				homeViewMode = BringHomeViewMode.Searching(activeBringItem),
			)
			state = state.copy(
				cellsHolder = state.cellsHolder.copy(purchase = purchaseCells),
				homeViewMode = searchingMode,
			)
		}

		return state
	}
}
