/*
 * Maps the personalised list style to the view type for search items. LIST gives SEARCH_ITEM_LIST
 * and any other style gives SEARCH_ITEM_TILE.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager.ListStyle.LIST
import ch.evtevex.bring.search.front.ui.BringSearchViewType.SEARCH_ITEM_LIST
import ch.evtevex.bring.search.front.ui.BringSearchViewType.SEARCH_ITEM_TILE

class UpdateListTypeReducer(private val listStyle: BringPersonalisationManager.ListStyle) : BringMviReducer<BringItemSearchViewState> {

    override fun reduce(previousState: BringItemSearchViewState): BringItemSearchViewState {

        val viewType = if (listStyle == LIST) {
            SEARCH_ITEM_LIST
        } else {
            SEARCH_ITEM_TILE
        }

        // The state is copied only when the type changes; otherwise the same instance is returned.
        // Cells are not rebuilt in either case.
        return if (viewType != previousState.bringItemViewType) {
            previousState.copy(bringItemViewType = viewType)
        } else {
            previousState
        }
    }
}
