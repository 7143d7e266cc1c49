/*
 * Applies a switch to another list. It builds a fresh BringViewCurrentList from the given list,
 * theme and users, then rebuilds the purchase cells for it. It also stores the new recently
 * section name and the closed-section set. Recommendations, recently, promoted and catalog cells
 * are left untouched.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.model.BringCurrentUserList
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.home.viewstate.BringViewCurrentList
import ch.evtevex.bring.listthemes.common.BringListTheme

class ListSwitchedReducer(
        private val closedSectionState: Set<String>,
        private val currentListTheme: BringListTheme,
        private val currentBringList: BringCurrentUserList,
        private val recentlySectionName: String,
        private val users: List<BringUser>,
        private val listContent: BringListContent,
        private val isFirstAppRun: Boolean,
) : BringMviReducer<BringHomeViewState> {

    override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
        val homeListContentCellMapper = BringHomeListContentCellMapper(previousState,
                previousState.itemCellMapper,
                listContent,
                isFirstAppRun)

        // The current list is built anew rather than copied, so it is non-null afterwards even
        // when the previous state had none; emptyToolbarTheme is true when the new purchase is
        // empty.
        val currentList = BringViewCurrentList(
                list = currentBringList,
                theme = currentListTheme,
                users = users,
                emptyToolbarTheme = listContent.purchase.isEmpty(),
        )

        // The just-built list is handed to the mapper explicitly, since previousState still holds
        // the old one.
        val purchaseCells: List<BringRecyclerViewCell> = homeListContentCellMapper.mapPurchase(
                viewCurrentList = currentList,
        )

        return previousState.copy(
                currentList = currentList,
                cellsHolder = previousState.cellsHolder.copy(
                        purchase = purchaseCells,
                ),
                renderingConfig = previousState.renderingConfig.copy(
                        recentlySectionName = recentlySectionName,
                ),
                closeSectionStates = closedSectionState,
        )
    }
}
