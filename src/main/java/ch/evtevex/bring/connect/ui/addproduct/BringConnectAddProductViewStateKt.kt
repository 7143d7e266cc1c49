/*
 * Picks which item mapping a search query should target.
 */
@file:JvmName("BringConnectAddProductViewStateKt")

package ch.evtevex.bring.connect.ui.addproduct

import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.model.ProductsMapping

/**
 * Returns the mapping only when its itemId equals the query. Otherwise it returns an empty manual
 * mapping, using "" for a null query. If both arguments are null they compare equal, so the result
 * is null.
 */
internal fun getItemMappingForSearchQuery(searchQuery: String?, mapping: ItemProductMapping?): ItemProductMapping? {
    return if (searchQuery != mapping?.itemId)
        ProductsMapping.getEmptyManualMapping(searchQuery.orEmpty())
    else
        mapping
}
