/*
 * Defines chip cells for a recycler view: a sealed base holding a BringItem, and two data class
 * variants that each set their own view type and their own rules for diffing.
 */
package ch.evtevex.bring.search.front.ui

import android.graphics.Bitmap

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem

sealed class GenericChipCell(open val item: BringItem) : BringRecyclerViewCell {
  data class PantryPredictionCell(
      val bringItem: BringItem,
  ) : GenericChipCell(bringItem) {

    override val viewType: Int = 5

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
      // Two cells are the same entry only when both are pantry predictions holding equal items.
      return other is PantryPredictionCell && item == other.item
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
      // Any two pantry prediction cells count as having the same contents, so once areItemsTheSame
      // matches, no content change is ever reported.
      return other is PantryPredictionCell
    }
  }

  data class ProductSuggestionCell(
      override val item: BringItem,
      val linkedItemId: String,
      val isSponsoredProduct: Boolean,
      val adIndicator: Bitmap?,
  ) : GenericChipCell(item) {

    override val viewType: Int = 3

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
      return other is ProductSuggestionCell && item == other.item
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
      // Only the extra fields are compared, since the item has already been matched by
      // areItemsTheSame.
      return other is ProductSuggestionCell &&
          linkedItemId == other.linkedItemId &&
          isSponsoredProduct == other.isSponsoredProduct &&
          adIndicator == other.adIndicator
    }
  }

  /**
   * Declared final, so the data class variants do not generate their own toString; the result is
   * the item's uuid and itemId joined by a dash.
   */
  final override fun toString(): String = "${item.uuid}-${item.itemId}"
}
