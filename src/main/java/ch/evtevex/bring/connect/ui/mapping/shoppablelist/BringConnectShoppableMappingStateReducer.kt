/*
 * Turns each intent result into the next view state. Loading a list replaces the state with that
 * list, an empty summary and a loading text cell. A loaded connect model rebuilds the cells and
 * summary but takes userList from previousState, so the list set by the loading step carries
 * forward. NoopReducer leaves the state unchanged.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppablelist

import ch.evtevex.bring.base.activities.base.BringMviReducer
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectModel
import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.connect.ui.mapping.ConnectMappingEmptyCell
import ch.evtevex.bring.connect.ui.mapping.getNotAvailableItems
import ch.evtevex.bring.connect.ui.mapping.getShoppingListCells
import ch.evtevex.bring.connect.ui.mapping.shoppablelist.BringConnectShoppableListMappingViewState.MappingDisplay
import ch.evtevex.bring.connect.util.BringConnectItemsStringifier
import ch.evtevex.bring.core.model.BringThemedUserList
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.cells.TextResourceCell

interface BringConnectShoppableMappingStateReducer : BringMviReducer<BringConnectShoppableListMappingViewState> {

    class MappingLoadingReducer(private val userList: BringThemedUserList) : BringConnectShoppableMappingStateReducer {
        override fun reduce(previousState: BringConnectShoppableListMappingViewState): BringConnectShoppableListMappingViewState {
            return MappingDisplay(userList,
                    MappingSummary(),
                    listOf(TextResourceCell(
                            0,
                            R.string.CONNECT_MAPPING_LOADING_TEXT)))
        }
    }

    class MappingLoadedReducer(private val connectModel: BringConnectModel, private val itemsStringifier: BringConnectItemsStringifier) : BringConnectShoppableMappingStateReducer {
        override fun reduce(previousState: BringConnectShoppableListMappingViewState): BringConnectShoppableListMappingViewState {
            val mapping = connectModel.connectMapping

            // Without a mapping, or before any list was loaded, the previous state, loading cell
            // included, is kept as is.
            if (mapping == null || previousState.userList == null) {
                return previousState
            }

            val items = ArrayList<BringRecyclerViewCell>()
            // With no mapped products, only the not-available items are shown, followed by an
            // empty cell whose move-to-more option appears only when some items are not available.
            if (mapping.mappings.isEmpty()) {
                items.addAll(getNotAvailableItems(connectModel, itemsStringifier))
                val showMoveToMore: Boolean = !mapping.notAvailableItems.isEmpty()
                items.add(ConnectMappingEmptyCell(showMoveToMore))
                return MappingDisplay(previousState.userList, connectModel.mappingSummary, items)
            }

            // Shopping list cells come first, with the not-available items below them; the summary
            // is replaced by the model's.
            items.addAll(getShoppingListCells(connectModel, mapping, 18))
            items.addAll(getNotAvailableItems(connectModel, itemsStringifier))
            return MappingDisplay(previousState.userList, connectModel.mappingSummary, items)
        }
    }

    /**
     * Returns the same state instance it receives.
     */
    object NoopReducer : BringConnectShoppableMappingStateReducer {
        override fun reduce(previousState: BringConnectShoppableListMappingViewState): BringConnectShoppableListMappingViewState {
            return previousState
        }
    }
}
