package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.templates.common.model.BringTemplateContent

// Builds a cell id from the item id, its stock flag and its position.
private fun getItemUuid(item: BringTemplateContent.Item, index: Int): String {
    // The index keeps ids distinct when the same item repeats with an equal stock flag.
    return "${item.itemId}_${item.stock}_$index"
}
