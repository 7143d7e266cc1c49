package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.templates.common.model.BringTemplateContent

/**
 * A change to the apply screen's state.
 */
interface TemplateApplyViewReducer : BringMviReducer<BringTemplateApplyViewState>

// Builds a cell id from the item id, its stock flag and its position.
internal fun BringTemplateContent.Item.getItemUuid(index: Int): String {
    // The index keeps ids distinct when the same item repeats with an equal stock flag.
    return "${itemId}_${stock}_$index"
}
