package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.search.common.helpers.BringQuantitySpecificationExtractionResult
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel

data class ItemSelectedReducer(
	val templateItemViewModel: TemplateItemViewModel,
	val newSelectionState: Boolean
) : BringMviReducer<SelectItemViewState> {
	override fun reduce(previousState: SelectItemViewState): SelectItemViewState {
		// Leaves search mode and records whether a search was running before.
		val oldState = previousState.copy(
			isSearching = false,
			wasSearching = previousState.isSearching,
			searchExtractorResult = BringQuantitySpecificationExtractionResult.empty(),
			query = ""
		)

		// The amount is read from previousState, because oldState already has the extraction
		// result cleared.
		val updatedItem = templateItemViewModel.copy(
			isSelected = newSelectionState,
			amount = previousState.searchExtractorResult.specification
		)
		// Sections and itemSortMap are the same in both states, so previousState gives the same
		// result here.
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
