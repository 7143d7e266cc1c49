/*
 * Reduces a template save, mirroring TemplateRemovedReducer. The state takes the saved template,
 * and each header cell gains one like and is flagged as a user template.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.templates.common.model.BringUserTemplate

internal class TemplateSavedReducer(
    private val template: BringUserTemplate
) : TemplateApplyViewReducer {

    override fun reduce(previousState: BringTemplateApplyViewState): BringTemplateApplyViewState {
        val state = previousState

        return state.copy(
            template = template,
            cells = state.cells.map { cell ->
                if (cell is TemplateApplyHeaderCell) {
                    // Example: 9 likes become 10.
                    cell.copy(numberOfLikes = cell.numberOfLikes + 1,
                        isUserTemplate = true)
                } else cell
            }
        )
    }
}
