/*
 * Reduces an ingredient tap into a new view state. The tapped item cell takes the event's
 * selection flag, and the footer's selection count moves by one in the same direction.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.mvi.BringMviReducer

internal class TemplateItemClickedReducer(
    private val event: TemplateApplyIngredientEvent
): TemplateApplyViewReducer {

    override fun reduce(previousState: BringTemplateApplyViewState): BringTemplateApplyViewState {
        val state = previousState
        // Example: a footer count of 3 becomes 4 on select and 2 on deselect. The footer changes
        // even when no item cell matches the uuid.
        val footerAdditionCount = if (event.isSelected) 1 else -1
        return state.copy(
            cells = state.cells.map { cell ->
                when {
                    cell is TemplateApplyItemCell && cell.uuid == event.uuid -> cell.copy(isSelected = event.isSelected)
                    cell is TemplateApplyFooterCell -> TemplateApplyFooterCell(
                        addItemsString = cell.addItemsString,
                        selectionCount = cell.selectionCount + footerAdditionCount,
                        hasUserMultipleLists = cell.hasUserMultipleLists
                    )
                    else -> cell
                }
            }
        )
    }
}
