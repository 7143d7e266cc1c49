/*
 * Swaps the selected item inside the current selection and keeps its recommendations,
 * complementary products, suggested specs and flavours. The non-search cells are then rebuilt for
 * that selection.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringItem

class SpecificationSelected(private val updatedSelection: BringItem) : BringMviReducer<BringItemSearchViewState> {

    override fun reduce(previousState: BringItemSearchViewState): BringItemSearchViewState {
        val currentSelection = previousState.currentSelection

        // With no current selection the run block is skipped and newSelection stays null, so no
        // selection is created.
        val newSelection = currentSelection?.run { BringItemSearchViewState.Selection(
                productRecommendations = productRecommendations,
                complementaryProducts = complementaryProducts,
                suggestedSpecs = suggestedSpecs,
                flavours = flavours,
                selectedItem = updatedSelection
        ) }

        // The mapper receives newSelection because previousState still carries the old selection.
        return previousState.copy(
                cells = BringSearchCellsMapper(previousState, selection = newSelection)
                        .getCellsWhileNotSearching(previousState.searchState),
                currentSelection = newSelection
        )
    }
}
