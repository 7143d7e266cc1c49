/*
 * Refreshes the purchase list from the list content and rebuilds the non-search cells with it. The
 * current search state is kept.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent

class PurchaseChangedReducer(private val listContent: BringListContent) :
        BringMviReducer<BringItemSearchViewState> {

    override fun reduce(previousState: BringItemSearchViewState): BringItemSearchViewState {
        val purchaseItems = listContent.purchase

        // The mapper is handed the fresh purchase list because previousState still carries the old
        // one.
        return previousState.copy(
                cells = BringSearchCellsMapper(previousState, purchase = purchaseItems)
                        .getCellsWhileNotSearching(previousState.searchState),
                purchase = purchaseItems
        )
    }
}
