/*
 * Maps a BottomSheetBehavior state onto the item details view state. A hidden sheet resets the
 * state to its defaults. Expanded shows item details and collapsed shows only specifications. Any
 * other sheet state keeps the current mode. Cells are rebuilt with BringItemDetailsStateMapper
 * only when the mode actually changes, using the previous state plus the list content and item
 * details passed in.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsContentMode

import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateChangedReducer(
    private val newState: Int,
    private val listContent: BringListContent,
    private val itemDetailsForCurrentList: List<BringListItemDetail>,
    private val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
) : BringItemDetailsReducer {

    override fun reduce(previousState: BringItemDetailsViewState): BringItemDetailsViewState {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // Hiding discards everything, including the content mode and cells, by returning a
            // fresh default state.
            return BringItemDetailsViewState()
        }

        // For example, STATE_DRAGGING or STATE_SETTLING falls to else, keeps the mode, and so
        // causes no rebuild.
        val contentMode = when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> ItemDetailsContentMode.ITEM_DETAILS
            BottomSheetBehavior.STATE_COLLAPSED -> ItemDetailsContentMode.ONLY_SPECIFICATIONS
            else -> previousState.contentMode
        }

        // For example, collapsing while already in ONLY_SPECIFICATIONS skips this and returns the
        // same state object.
        if (contentMode != previousState.contentMode) {
            return previousState.copy(
                contentMode = contentMode,
                cells = BringItemDetailsStateMapper(
                    previousState,
                    listContent = listContent,
                    itemDetailsForCurrentList = itemDetailsForCurrentList,
                    itemPurchaseConditionsToggle = itemPurchaseConditionsToggle,
                ).getCells(contentMode)
            )
        }

        return previousState
    }
}
