/*
 * Describes the item attributes row and the rules the list differ uses to match and update it.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import androidx.core.os.bundleOf
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.itemdetails.ui.attributes.ItemAttributeRecyclerViewCell

data class ItemAttributesCell(val bringItem: BringItem, val cells: List<ItemAttributeRecyclerViewCell>) : BringRecyclerViewCell {
  override val viewType: Int = 2

  /**
   * Identity follows the item id, so a different item gives a new row rather than an update.
   */
  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is ItemAttributesCell && bringItem.itemId == other.bringItem.itemId

  override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is ItemAttributesCell && other.bringItem.uuid == bringItem.uuid && other.bringItem.attributes == bringItem.attributes

  /**
   * Every change sends the same "render" flag, so the bound view redraws the whole row rather than
   * parts of it.
   */
  override fun getChangePayload(other: BringRecyclerViewCell) = bundleOf(
    "render" to true
  )
}
