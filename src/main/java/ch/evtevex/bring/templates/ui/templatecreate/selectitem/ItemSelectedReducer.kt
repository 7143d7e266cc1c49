/*
 * Handles a toggle of one item. It leaves search mode and moves the item into its section. It then
 * adds the item to or removes it from the selection according to newSelectionState and rebuilds
 * the cells.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.search.common.BringItemSearchStringExtractor
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel

data class ItemSelectedReducer(
	val templateItemViewModel: TemplateItemViewModel,
	val newSelectionState: Boolean
) : BringMviReducer<SelectItemViewState> {
	override fun reduce(previousState: SelectItemViewState): SelectItemViewState {
		// Leaves search mode and records whether the selection came from a running search.
		val oldState = previousState.copy(
			isSearching = false,
			isSelectionFromSearch = previousState.isSearching,
			searchExtractorResult = BringItemSearchStringExtractor.ExtractResult("", ""),
			searchString = ""
		)

		// The specification is read from previousState, because oldState has already cleared the
		// search result.
		val updatedItem = templateItemViewModel.copy(
			isSelected = newSelectionState,
			spec = previousState.searchExtractorResult.specification
		)
		// Sections are computed from previousState, which differs from oldState only in its search
		// fields. A deselected item stays in its section and only leaves the selection.
		val updatedState = computeUpdatedSectionsForChangesInItems(
			oldState = previousState,
			selectedItemChanged = listOf(updatedItem)
		)

		return generateCellsForViewState(
			state = oldState.copy(
				sections = updatedState.updatedSections,
				selectedBringItems = getUpdatedSelectedItems(
					oldState = previousState,
					oldItems = listOf(updatedItem),
					selected = newSelectionState,
					itemSortMap = updatedState.newSortMap
				),
				itemSortMap = updatedState.newSortMap
			)
		)
	}
}
