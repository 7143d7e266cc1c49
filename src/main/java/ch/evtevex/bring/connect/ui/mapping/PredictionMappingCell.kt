/*
 * Wraps a PredictionMapping together with its product cells and a colour resource so the recycler
 * can diff it through BringRecyclerViewCell. Identity is the inner mapping's itemId, and content
 * equality is its products list. getChangePayload reports which of the two differ as Bundle keys,
 * which ConnectMappingItemViewHolder.renderWithPredictions reads.
 */
package ch.evtevex.bring.connect.ui.mapping

import android.os.Bundle

import ch.evtevex.bring.connect.model.PredictionMapping
import ch.evtevex.bring.connect.ui.common.ConnectProductCell
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class PredictionMappingCell(private val predictionMapping: PredictionMapping, private val fillLevel: Int, val colorRes: Int, val connectProductCells: List<ConnectProductCell>) : BringRecyclerViewCell<PredictionMapping> {

  override fun getCellItem(): PredictionMapping {
    return predictionMapping
  }

  override val viewType: Int get() {
    return 7
  }

  override fun areItemsTheSame(other: BringRecyclerViewCell<PredictionMapping>): Boolean {
    // Items match when their inner mappings share an itemId, regardless of products or colour.
    return other.getCellItem().mapping.itemId == predictionMapping.mapping.itemId
  }

  /**
   * Only products are compared, so a change to colorRes, name or specification alone still counts
   * as the same content.
   */
  override fun contentsTheSame(other: BringRecyclerViewCell<PredictionMapping>): Boolean {
    // check whether list of products has changed
    return other.getCellItem().mapping.products == predictionMapping.mapping.products
  }

  /**
   * Example: same itemId but different products gives {"PRODUCTS": 1}, and the holder then
   * re-renders only the strip. For items already matched by areItemsTheSame, the "ITEMID" key is
   * not set.
   */
  override fun getChangePayload(other: BringRecyclerViewCell<PredictionMapping>): Any {
    val bundle = Bundle()

    val otherItem = other.getCellItem()

    if (predictionMapping.mapping.itemId != otherItem.mapping.itemId) {
      bundle.putInt("ITEMID", 1)
    }

    if (predictionMapping.mapping.products != otherItem.mapping.products) {
      bundle.putInt("PRODUCTS", 1)
    }

    // The view holders treat an empty Bundle as a full rebind, so this marker key makes them skip
    // both redraw blocks.
    if (bundle.isEmpty) {
      // payload must not be empty
      bundle.putInt("NOTHING", 1)
    }

    return bundle
  }

  override fun toString(): String {
    return "PredictionMappingCell"
  }
}
