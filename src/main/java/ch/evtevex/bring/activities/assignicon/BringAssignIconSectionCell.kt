/*
 * Header row of a section, view type 2, which the adapter binds to a holder that reports clicks.
 */
package ch.evtevex.bring.activities.assignicon

import ch.evtevex.bring.base.views.recyclerview.BringBaseSectionCell

class BringAssignIconSectionCell(private val cellItem: BringAssignItemViewSection) : BringBaseSectionCell<BringAssignItemViewSection>(cellItem) {

    override val viewType: Int = 2

    override fun toString(): String = cellItem.key
}
