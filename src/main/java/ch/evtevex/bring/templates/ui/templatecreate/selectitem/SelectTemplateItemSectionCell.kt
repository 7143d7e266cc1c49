/*
 * Section cell with view type 2 that leaves item identity to BringBaseSectionCell and adds its own
 * contents check on the section state.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.views.recyclerview.BringBaseSectionCell
import ch.evtevex.bring.templates.ui.common.TemplateSectionViewModel

class SelectTemplateItemSectionCell(
        val sectionState: TemplateSectionViewModel
) : BringBaseSectionCell<TemplateSectionViewModel>(sectionState) {

    override val viewType = 2

    /**
     * Contents match only when both isOpen and renderStyle are equal, and any other section field
     * is ignored here.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is SelectTemplateItemSectionCell
                && sectionState.isOpen == other.sectionState.isOpen
                && sectionState.renderStyle == other.sectionState.renderStyle
    }

    override fun toString() = "Empty_${sectionState.key}"

}
