/*
 * Turns the ingredients passed in at start into selected items and places each one in a section
 * taken from the list content. It then rebuilds sections, selection, sort map and cells in one
 * pass.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent

data class InitWithSelectedReducer(
	val ingredientsIntentData: TemplateIngredientsIntentData,
	val listContent: BringListContent,
	val columnCount: Int
) : BringMviReducer<SelectItemViewState> {
	override fun reduce(previousState: SelectItemViewState): SelectItemViewState {
		val selectedItems = ingredientsIntentData.ingredients.map { ingredient ->

			val itemFromListContent = listContent.getItemByItemIdOrName(ingredient.key)
			val sectionOfItem = if (itemFromListContent != null) {
				// A catalog item without a section gets an empty altSection, so the section step
				// falls back to the ingredient's sectionKey. Items not found in the list content
				// get a fixed section key.
				listContent.getCatalogSectionByItemId(itemFromListContent.itemId)?.sectionId ?: ""
			} else {
				"Eigene Artikel"
			}
			ingredient.copy(
				isSelected = true,
				altSection = sectionOfItem
			)
		}

		val updatedState = computeUpdatedSectionsForChangesInItems(
			oldState = previousState,
			selectedItemChanged = selectedItems
		)

		// Sections must be computed first, since the selection is ordered by the resulting sort
		// map.
		return generateCellsForViewState(
			previousState.copy(
				isMandatoryIngredient = ingredientsIntentData.isMandatoryItems,
				sections = updatedState.updatedSections,
				selectedBringItems = getUpdatedSelectedItems(
					oldState = previousState,
					oldItems = selectedItems,
					selected = true,
					itemSortMap = updatedState.newSortMap
				),
				itemSortMap = updatedState.newSortMap,
				columnCount = columnCount
			)
		)
	}
}
