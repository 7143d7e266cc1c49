/*
 * Applies an edited item to the picker state. The item is placed in its section and added to the
 * selection, search is ended and the cells are rebuilt.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.search.common.BringItemSearchStringExtractor
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel

data class ItemDetailUpdatedReducer(val templateItemViewModel: TemplateItemViewModel) : BringMviReducer<SelectItemViewState> {
	override fun reduce(previousState: SelectItemViewState): SelectItemViewState {
		// Matches by name, not by key, among the current search results. With no match, the item
		// counts as selected.
		val oldItem = previousState.filteredItems.find { it.name == templateItemViewModel.name }

		val updatedItem = templateItemViewModel.copy(
			isSelected = oldItem?.isSelected ?: true
		)
		val updatedState = computeUpdatedSectionsForChangesInItems(
			oldState = previousState,
			selectedItemChanged = listOf(updatedItem)
		)

		return generateCellsForViewState(
			state = previousState.copy(
				isSearching = false,
				searchExtractorResult = BringItemSearchStringExtractor.ExtractResult("", ""),
				sections = updatedState.updatedSections,
				selectedBringItems = getUpdatedSelectedItems(
					oldState = previousState,
					oldItems = listOf(updatedItem),
					selected = true,
					itemSortMap = updatedState.newSortMap
				),
				itemSortMap = updatedState.newSortMap,
				searchString = ""
			)
		)
	}
}
