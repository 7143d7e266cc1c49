/*
 * Placeholder cell with view type 3 tied to one section. It matches another placeholder with the
 * same section key.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.templates.ui.common.TemplateSectionViewModel

class SelectTemplateItemEmptySectionCell(
    val sectionState: TemplateSectionViewModel
) : BringRecyclerViewCell {

    override val viewType = 3

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is SelectTemplateItemEmptySectionCell && sectionState.key == other.sectionState.key

    /**
     * Only isOpen is compared, so changes to other section fields leave the cell counted as
     * unchanged.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is SelectTemplateItemEmptySectionCell && sectionState.isOpen == other.sectionState.isOpen

    override fun toString() = "Empty_${sectionState.key}"

}
