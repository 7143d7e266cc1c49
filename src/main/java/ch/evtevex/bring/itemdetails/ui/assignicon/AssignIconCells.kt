package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.views.recyclerview.BringBaseSectionCell
import ch.evtevex.bring.core.listcontent.model.BringItem

/** A catalog item whose icon can be chosen; [selected] marks the currently chosen icon. */
data class AssignItemCell(val item: BringItem, val selected: Boolean) : BringRecyclerViewCell {

    val key: String get() = item.itemId

    val name: String get() = item.name

    val isSelected: Boolean get() = selected

    override val viewType: Int = BringAssignViewType.ITEM.ordinal

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is AssignItemCell && other.key == key

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is AssignItemCell && other.selected == selected && other.name == name
}

/** The header of a catalog section; a click opens or closes the section. */
class AssignItemSectionCell(section: BringAssignSectionRenderable) : BringBaseSectionCell<BringAssignSectionRenderable>(section) {
    override val viewType: Int = BringAssignViewType.SECTION.ordinal
}

/** The footer closing an open catalog section. */
class AssignItemSectionFooterCell(section: BringAssignSectionRenderable) : BringBaseSectionCell<BringAssignSectionRenderable>(section) {
    override val viewType: Int = BringAssignViewType.FOOTER.ordinal
}
