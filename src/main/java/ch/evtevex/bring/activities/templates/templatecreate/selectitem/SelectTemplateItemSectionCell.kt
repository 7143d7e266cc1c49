/*
 * A RecyclerView cell of view type 2 for one template section. Cells match by section key and
 * count as unchanged only when both isOpen and renderStyle are equal. toString gives the same
 * "Empty_" plus key text as SelectTemplateItemEmptySectionCell.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem

import ch.evtevex.bring.activities.templates.common.TemplateSectionViewModel
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class SelectTemplateItemSectionCell(private val sectionState: TemplateSectionViewModel) : BringRecyclerViewCell<TemplateSectionViewModel> {


    override fun toString() = "Empty_" + sectionState.key

    override fun getCellItem(): TemplateSectionViewModel = sectionState

    override fun areItemsTheSame(other: BringRecyclerViewCell<TemplateSectionViewModel>) = sectionState.key == other.getCellItem().key

    override fun contentsTheSame(other: BringRecyclerViewCell<TemplateSectionViewModel>) = sectionState.isOpen == other.getCellItem().isOpen && sectionState.renderStyle == other.getCellItem().renderStyle

    override val viewType get() = 2
}
