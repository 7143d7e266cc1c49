/*
 * Wraps a template view model as a recycler cell identified by its templateUuid.
 */
package ch.evtevex.bring.activities.inspirationstream

import ch.evtevex.bring.activities.templates.BringTemplateViewModel
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class TemplateCell(val template: BringTemplateViewModel) : BringRecyclerViewCell<BringTemplateViewModel> {

    override fun getCellItem(): BringTemplateViewModel = template

    override fun areItemsTheSame(other: BringRecyclerViewCell<BringTemplateViewModel>): Boolean {
        return template.templateUuid == other.getCellItem().templateUuid
    }

    override fun contentsTheSame(other: BringRecyclerViewCell<BringTemplateViewModel>): Boolean {
        // Always true, so any two cells with the same templateUuid are reported as having equal
        // contents.
        return true
    }

    /**
     * Ordinal of TEMPLATE, which is 0; reordering the enum changes this view type.
     */
    override val viewType: Int get() = StreamItemType.TEMPLATE.ordinal

    override fun toString(): String {
        return "TemplateCell"
    }
}
