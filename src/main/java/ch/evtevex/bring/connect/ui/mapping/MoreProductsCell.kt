/*
 * Cell with view type 14 offering more results for one item mapping. It equals another cell only
 * when both are MoreProductsCell and wrap an equal mapping.
 */
package ch.evtevex.bring.connect.ui.mapping

import ch.evtevex.bring.connect.model.ItemProductMapping

class MoreProductsCell(val itemProductMapping: ItemProductMapping) : SimpleItemProductMappingCell(itemProductMapping) {

    override val viewType: Int
        get() = 14

    /**
     * The id derives from the mapping's hash, so equal mappings share an id and distinct ones can
     * collide.
     */
    override val itemId: Long get() {
        return hashCode()
                .toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is MoreProductsCell && itemProductMapping == other.itemProductMapping
    }

    override fun hashCode(): Int {
        return itemProductMapping.hashCode()
    }

    override fun toString(): String {
        return "MoreProductsCell(itemProductMapping=$itemProductMapping)"
    }
}
