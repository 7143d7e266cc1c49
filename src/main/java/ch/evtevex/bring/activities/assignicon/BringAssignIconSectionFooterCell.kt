/*
 * Footer row of a section, view type 3; its holder reports clicks through the same relay as the
 * header.
 */
package ch.evtevex.bring.activities.assignicon

import ch.evtevex.bring.base.views.recyclerview.BringBaseSectionCell

class BringAssignIconSectionFooterCell(private val cellItem: BringAssignItemViewSection) : BringBaseSectionCell<BringAssignItemViewSection>(cellItem) {

    override val viewType: Int = 3

    override fun toString(): String = cellItem.key
}
