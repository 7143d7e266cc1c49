/*
 * Reacts to a search state change by setting the home view mode and, if the purchase sort method
 * changes, remapping the purchase cells. Codes other than the two handled ones return the state
 * unchanged.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.homeview.common.BringHomeViewMode
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.home.viewstate.PurchaseSortMethod
import ch.evtevex.bring.search.common.BringSearchStash

class SearchStateChangedReducer(private val listContent: BringListContent, private val viewState: Int, private val isFirstAppRun: Boolean, private val searchStash: BringSearchStash) : BringMviReducer<BringHomeViewState> {

	override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
		var newState = previousState

		val currentList = listContent
		val cellMapper = newState.itemCellMapper
		var sortingMethod: PurchaseSortMethod
		var viewMode: BringHomeViewMode
		when (viewState) {
			// searching: purchase keeps the add order
			3 -> {
				sortingMethod = PurchaseSortMethod.ADD_ORDER
				viewMode = BringHomeViewMode.Searching(searchStash.currentItem)
			}
			// browsing: purchase grouped by categories
			4 -> {
				sortingMethod = PurchaseSortMethod.CATEGORIES
				viewMode = BringHomeViewMode.Browse
			}
			else -> return newState
		}

		// An unchanged sort method means the stored purchase cells already fit, so only the view
		// mode is swapped.
		if (sortingMethod != newState.purchaseSortingMethod) {
			val mapper = BringHomeListContentCellMapper(newState, cellMapper, currentList, isFirstAppRun)
			// Outside category mode the cells are stably reordered by their item's index in
			// purchaseSorted, and non-item cells and items missing from it get -1 and lead.
			// Example: [header, B, A] with purchaseSorted [A, B] gives keys [-1, 1, 0], so the
			// result is [header, A, B].
			val purchaseCells = mapper.mapPurchase(purchaseSortingMethod = sortingMethod, homeViewMode = viewMode).let { cells ->
				if (sortingMethod != PurchaseSortMethod.CATEGORIES) cells.sortedBy { purchaseCell ->
					if (purchaseCell is BringViewItemCell) currentList.purchaseSorted.indexOf(purchaseCell.bringItem)
					else -1
				} else cells
			}

			newState = newState.copy(
				purchaseSortingMethod = sortingMethod,
				cellsHolder = newState.cellsHolder.copy(purchase = purchaseCells),
				homeViewMode = viewMode
			)
		} else {
			newState = newState.copy(homeViewMode = viewMode)
		}

		return newState
	}
}
