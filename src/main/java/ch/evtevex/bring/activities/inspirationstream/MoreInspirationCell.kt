package ch.evtevex.bring.activities.inspirationstream

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class MoreInspirationCell(
  val extendedInspirationCardVisible: Boolean
) : BringRecyclerViewCell<Boolean> {

  override fun getCellItem(): Boolean = extendedInspirationCardVisible

  /**
   * Any two of these cells count as the same item with the same contents, whatever their flag.
   */
  override fun areItemsTheSame(other: BringRecyclerViewCell<Boolean>): Boolean {
    return true
  }

  override fun contentsTheSame(other: BringRecyclerViewCell<Boolean>): Boolean {
    return true
  }

  override fun toString(): String {
    return "TemplateCell"
  }

  /**
   * View type 1 keeps this cell apart from view type 0 rows in a shared adapter.
   */
  override val viewType: Int get() = 1
}
