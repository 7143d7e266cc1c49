/*
 * Recycler cell with view type 7 and no data; both comparisons return true, so any two instances
 * count as the same item with equal contents.
 */
package ch.evtevex.bring.suggestions.ui

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class BringPantryMoreCell : BringRecyclerViewCell {
    override val viewType: Int
        get() = 7

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }
}
