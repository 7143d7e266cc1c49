package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

/**
 * One shared instance serves every empty-state row.
 */
object EmptyStateMainViewCell : BringBasicBooleanCell() {
  // ordinal of the matching BringHomeViewType entry
  override val viewType: Int
    get() = 28
}
