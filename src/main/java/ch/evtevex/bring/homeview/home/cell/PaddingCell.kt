package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

/**
 * One shared instance serves every padding row.
 */
object PaddingCell : BringBasicBooleanCell() {

  // ordinal of the matching BringHomeViewType entry
  override val viewType: Int
    get() = 15
}
