/*
 * Bundles a search's split-off quantity specification, the remaining text and the items found.
 */
package ch.evtevex.bring.search.common.model

import ch.evtevex.bring.search.common.BringItemSearchManager

data class ItemSearchResult(
        val specification: String,
        val searchWithoutSpecification: String,
        val searchItems: List<BringItemSearchManager.BringSearchItem>)
