/*
 * Represents a header row that carries only Unit. Every instance therefore shares one id, compares
 * as the same item with unchanged contents, and reports view type 1.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class SuccessHeaderCell(val cellItem: Unit) : BringRecyclerViewCell {

    /**
     * Because cellItem is always Unit, all instances in a run get this same id.
     */
    override val itemId: Long
        get() = cellItem.hashCode().toLong()

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }

    // Ordinal of the success header in ListCompilationSearchViewTypes
    override val viewType: Int = 1

    override fun toString(): String {
        return "SuccessHeaderCell"
    }
}
