/*
 * Pantry item row of view type 2. Two cells count as the same item when their view models share an
 * itemId, even if other fields differ.
 */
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

  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
    return other is BringPantryItemCell && item.itemId == other.item.itemId
  }

  /**
   * All cell fields, including the item, noActions, gridIndex and columnIndex, are compared.
   */
  override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
    return other is BringPantryItemCell
        && this == other
  }

  /**
   * Returns only the itemId instead of the data-class listing of all fields.
   */
  override fun toString(): String = item.itemId
}
