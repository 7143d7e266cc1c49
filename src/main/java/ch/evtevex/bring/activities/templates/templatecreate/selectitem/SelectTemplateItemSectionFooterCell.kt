/*
 * A RecyclerView cell of view type 4 tied to one template section. Cells match by section key and
 * count as unchanged while isOpen is equal. toString prefixes the key with "Footer_".
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem

import ch.evtevex.bring.activities.templates.common.TemplateSectionViewModel
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class SelectTemplateItemSectionFooterCell(private val sectionState: TemplateSectionViewModel) : BringRecyclerViewCell<TemplateSectionViewModel> {

    override fun toString() = "Footer_" + sectionState.key

    override fun getCellItem(): TemplateSectionViewModel = sectionState

    override fun areItemsTheSame(other: BringRecyclerViewCell<TemplateSectionViewModel>) = sectionState.key == other.getCellItem().key

    override fun contentsTheSame(other: BringRecyclerViewCell<TemplateSectionViewModel>) = sectionState.isOpen == other.getCellItem().isOpen

    override val viewType get() = 4
}
