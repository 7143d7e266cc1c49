/*
 * Base for cells keyed on a single item mapping: two cells match when both belong to this family
 * and wrap equal mappings.
 */
package ch.evtevex.bring.connect.ui.mapping

import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

abstract class SimpleItemProductMappingCell(private val itemProductMapping: ItemProductMapping) : BringRecyclerViewCell {

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is SimpleItemProductMappingCell && other.itemProductMapping == itemProductMapping
    }

    /**
     * Contents never count as changed for these cells.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }
}
