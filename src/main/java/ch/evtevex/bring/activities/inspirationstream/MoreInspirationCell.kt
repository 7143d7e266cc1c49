package ch.evtevex.bring.activities.inspirationstream

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class MoreInspirationCell(
  val extendedInspirationCardVisible: Boolean
) : BringRecyclerViewCell<Boolean> {

  override fun getCellItem(): Boolean = extendedInspirationCardVisible

  /**
   * Any two of these cells count as the same item, whatever their flag; contents differ when the flag does.
   */
  override fun areItemsTheSame(other: BringRecyclerViewCell<Boolean>): Boolean {
    return true
  }

  override fun contentsTheSame(other: BringRecyclerViewCell<Boolean>): Boolean {
    return other.getCellItem() == extendedInspirationCardVisible
  }

  override fun toString(): String {
    return "TemplateCell"
  }

  /**
   * View type 1 keeps this cell apart from view type 0 rows in a shared adapter.
   */
  override val viewType: Int get() = 1
}
