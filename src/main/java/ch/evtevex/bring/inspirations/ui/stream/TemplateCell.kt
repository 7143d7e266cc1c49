/*
 * Wraps a template view model as a recycler cell with TEMPLATE's ordinal as view type; diffing
 * matches items by templateUuid and treats the content as unchanged when the view models are
 * equal.
 */
package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.templates.ui.common.BringTemplateViewModel
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class TemplateCell(val template: BringTemplateViewModel): BringRecyclerViewCell {
    override val viewType = StreamItemType.TEMPLATE.ordinal

    override fun areItemsTheSame(other: BringRecyclerViewCell):Boolean {
        return other is TemplateCell && template.templateUuid == other.template.templateUuid
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is TemplateCell && template == other.template
    }
}
