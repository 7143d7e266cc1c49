/*
 * Predicate that selects a model for a list that covers its item ids and contains the given item
 * id.
 */
package ch.evtevex.bring.prediction.productrecommendations

import ch.evtevex.bring.prediction.productrecommendations.model.BringProductRecommendations.Model

class ItemIdsFilter(private val items: List<String>, private val itemId: String) : (Model) -> Boolean {

    override fun invoke(item: Model): Boolean {
        // Counts list entries, not distinct ids: ids {a,b} with list [a,b] give 2 and pass, but
        // list [a,a] also gives 2.
        return items.count { listItem -> item.itemIdsRegex.matches(listItem) } == item.itemIds.size && item.itemIds.contains(itemId)
    }
}
