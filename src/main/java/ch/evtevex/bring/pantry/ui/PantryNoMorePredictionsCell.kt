/*
 * A recycler cell with view type 3 that reports equal identity and content against any other cell.
 */
package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class PantryNoMorePredictionsCell : BringRecyclerViewCell {

  override val viewType: Int
    get() = 3

  override fun areItemsTheSame(other: BringRecyclerViewCell) = true

  override fun contentsTheSame(other: BringRecyclerViewCell) = true
}
