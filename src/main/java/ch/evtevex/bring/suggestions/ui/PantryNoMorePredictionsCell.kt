/*
 * Recycler cell with view type 3 that counts as the same item, with the same contents, as any
 * other cell.
 */
package ch.evtevex.bring.suggestions.ui

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class PantryNoMorePredictionsCell : BringRecyclerViewCell {

    override val viewType: Int = 3

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = true

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true
}
