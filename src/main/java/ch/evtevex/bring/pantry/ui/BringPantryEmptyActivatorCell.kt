/*
 * Placeholder cell of view type 4 whose two comparisons return true for any other cell, whatever
 * its type.
 */
package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class BringPantryEmptyActivatorCell : BringRecyclerViewCell {

  override val viewType: Int
    get() = 4

  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
    return true
  }

  override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
    return true
  }
}
