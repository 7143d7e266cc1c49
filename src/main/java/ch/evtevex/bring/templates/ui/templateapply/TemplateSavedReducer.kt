package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.templates.common.model.BringUserTemplate

internal class TemplateSavedReducer(
    private val template: BringUserTemplate
) : BringMviReducer {

    override fun reduce(previousState: Any): BringTemplateApplyViewState {
        val state = previousState as BringTemplateApplyViewState

        // Stores the saved template, adds one like to the header and marks it as liked.
        return state.copy(
            template = template,
            cells = state.cells.map { cell ->
                if (cell is TemplateApplyHeaderCell) {
                    cell.copy(numberOfLikes = cell.numberOfLikes + 1,
                        isLiked = true)
                } else cell
            }
        )
    }
}
