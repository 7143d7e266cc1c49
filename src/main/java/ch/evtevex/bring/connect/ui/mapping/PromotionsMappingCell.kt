/*
 * Lets the recycler diff a Promotions item with its product cells. Identity is the title and
 * content is the products list. The change payload carries only "PRODUCTS" or "NOTHING", and
 * ConnectMappingPromotionsViewHolder.render reads it.
 */
package ch.evtevex.bring.connect.ui.mapping

import android.os.Bundle

import ch.evtevex.bring.connect.model.Promotions
import ch.evtevex.bring.connect.ui.common.ConnectProductCell
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class PromotionsMappingCell(private val promotions: Promotions, val connectProductCells: List<ConnectProductCell>) : BringRecyclerViewCell<Promotions> {

  override fun getCellItem(): Promotions {
    return promotions
  }

  override val viewType: Int get() {
    return 3
  }

  /**
   * Equal titles make two cells the same item even if their products differ. contentsTheSame then
   * decides whether a rebind is needed.
   */
  override fun areItemsTheSame(other: BringRecyclerViewCell<Promotions>): Boolean {
    // titles must be identical for promotions
    return other.getCellItem().title == promotions.title
  }

  override fun contentsTheSame(other: BringRecyclerViewCell<Promotions>): Boolean {
    // check whether list of products has changed
    return other.getCellItem().products == promotions.products
  }

  /**
   * Example: same title, products changed from [a] to [a, b], gives {"PRODUCTS": 1}. Same products
   * gives {"NOTHING": 1}.
   */
  override fun getChangePayload(other: BringRecyclerViewCell<Promotions>): Any {
    val bundle = Bundle()

    val otherItem = other.getCellItem()

    if (promotions.products != otherItem.products) {
      bundle.putInt("PRODUCTS", 1)
    }

    // The marker prevents the view holder from reading an empty Bundle as a full bind.
    if (bundle.isEmpty) {
      // payload must not be empty
      bundle.putInt("NOTHING", 1)
    }

    return bundle
  }

  override fun toString(): String {
    return "PromotionsMappingCell"
  }
}
