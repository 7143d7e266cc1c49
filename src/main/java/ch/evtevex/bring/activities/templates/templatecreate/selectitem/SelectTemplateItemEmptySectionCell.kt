/*
 * A RecyclerView cell of view type 3 tied to one template section. Cells match by section key and
 * count as unchanged while isOpen is equal. toString prefixes the key with "Empty_".
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem

import ch.evtevex.bring.activities.templates.common.TemplateSectionViewModel
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class SelectTemplateItemEmptySectionCell(private val sectionState: TemplateSectionViewModel) : BringRecyclerViewCell<TemplateSectionViewModel> {


    override fun toString() = "Empty_" + sectionState.key

    override fun getCellItem(): TemplateSectionViewModel = sectionState

    override fun areItemsTheSame(other: BringRecyclerViewCell<TemplateSectionViewModel>) = sectionState.key == other.getCellItem().key

    /**
     * Only isOpen is compared, so other section changes do not mark this cell changed.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell<TemplateSectionViewModel>) = sectionState.isOpen == other.getCellItem().isOpen

    override val viewType get() = 3
}
