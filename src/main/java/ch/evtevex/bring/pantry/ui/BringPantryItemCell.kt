package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BringPantryItemCell(
    val item: BringPantryItemViewModel,
    val noActions: Boolean,
    val gridIndex: Int,
    val columnIndex: Int
) : BringRecyclerViewCell {

  override val viewType: Int
    get() = 2

  /**
   * Rows keep their identity through item id alone.
   */
  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
    return other is BringPantryItemCell && item.itemId == other.item.itemId
  }

  /**
   * Only gridIndex and item name are compared. A change to noActions or columnIndex alone does not
   * rebind the row.
   */
  override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
    return other is BringPantryItemCell
        && gridIndex == other.gridIndex
        && item.itemName == other.item.itemName
  }

  /**
   * Prints only the item id.
   */
  override fun toString(): String = item.itemId
}
