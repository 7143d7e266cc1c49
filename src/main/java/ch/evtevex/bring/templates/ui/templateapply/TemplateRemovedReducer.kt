/*
 * Reduces a template removal. The state's template becomes a BringUserTemplate with origin AD,
 * built from the given template's fields. Each header cell loses one like and is no longer flagged
 * as a user template.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.templates.common.model.BringCommonTemplate
import ch.evtevex.bring.templates.common.model.BringContentOrigin
import ch.evtevex.bring.templates.common.model.BringUserTemplate

internal class TemplateRemovedReducer(
    private val template: BringCommonTemplate
) : TemplateApplyViewReducer {

    override fun reduce(previousState: BringTemplateApplyViewState): BringTemplateApplyViewState {
        val state = previousState

        return state.copy(
            template = template.run { BringUserTemplate(uuid, type, contentSrcUrl, BringContentOrigin.AD, tags, likeCount, tracking) },
            cells = state.cells.map { cell ->
                if (cell is TemplateApplyHeaderCell) {
                    // Example: 10 likes shown become 9.
                    cell.copy(numberOfLikes = cell.numberOfLikes - 1,
                        isUserTemplate = false)
                } else cell
            }
        )
    }
}
