/*
 * Cell with view type 9 wrapping one item mapping. The diff matches it through the base class by
 * that mapping and never reports changed contents.
 */
package ch.evtevex.bring.connect.ui.mapping

import ch.evtevex.bring.connect.model.ItemProductMapping

/**
 * @see ch.evtevex.bring.connect.model.ItemProductMapping used in this cell
 */

class NoProductsFoundCell(
        val itemProductMapping: ItemProductMapping) : SimpleItemProductMappingCell(itemProductMapping) {

    override val viewType: Int
        get() = 9

    /**
     * Equality and hashCode both rest on the mapping alone, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is NoProductsFoundCell && itemProductMapping == other.itemProductMapping
    }

    override fun hashCode(): Int {
        return itemProductMapping.hashCode()
    }

    override fun toString(): String {
        return "NoProductsFoundCell(itemProductMapping=$itemProductMapping)"
    }
}
