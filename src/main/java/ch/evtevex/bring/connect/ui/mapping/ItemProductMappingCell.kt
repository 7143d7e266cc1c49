/*
 * Recycler cell pairing an item mapping with its product cells, and telling the diff which parts
 * of a row changed.
 */
package ch.evtevex.bring.connect.ui.mapping

import android.os.Bundle

import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class ItemProductMappingCell(val itemProductMapping: ItemProductMapping, val connectProductCells: List<BringRecyclerViewCell>, override val viewType: Int) : BringRecyclerViewCell {

    /**
     * Rows match by itemId only, so a row whose item name changes is still treated as the same
     * row.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is ItemProductMappingCell &&
                other.itemProductMapping.itemId == itemProductMapping.itemId
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        // Only the product cells are compared; the unchecked cast throws for any other cell type.
        return (other as ItemProductMappingCell).connectProductCells == connectProductCells
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Any? {
        val bundle = Bundle()

        if (other is ItemProductMappingCell) {
            val otherCell = (other as BringRecyclerViewCell) as ItemProductMappingCell
            val otherMapping = otherCell.itemProductMapping

            // Example: the same itemId with changed product cells yields a bundle with only
            // PRODUCTS set to 1.
            if (this.itemProductMapping.itemId != otherMapping.itemId) {
                bundle.putInt(PAYLOAD_ITEM_ID, 1)
            }
            if (this.connectProductCells != otherCell.connectProductCells) {
                bundle.putInt(PAYLOAD_PRODUCTS, 1)
            }

            // The NOTHING marker keeps the bundle non-empty, which the view holder would otherwise
            // read as a full refresh.
            if (bundle.isEmpty) {
                bundle.putInt(PAYLOAD_NOTHING, 1)
            }
            return bundle
        }
        // No payload is produced for other cell types.
        return null
    }

    companion object {
        const val PAYLOAD_ITEM_ID = "ITEMID"
        const val PAYLOAD_PRODUCTS = "PRODUCTS"
        const val PAYLOAD_NOTHING = "NOTHING"
    }
}
