package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

/**
 * One shared instance serves every top padding row.
 */
object PaddinTopCell : BringBasicBooleanCell() {

  // ordinal of the matching BringHomeViewType entry
  override val viewType: Int
    get() = 9
}
