/*
 * Holds a recommended section and rebuilds its visible recommendations against fresh list content.
 */
package ch.evtevex.bring.core.listcontent.model

data class BringRecommendedSection constructor(
    val id: String,
    val name: String,
    val attribution: String?,
    val recommendationsNotInPurchase: List<BringItem>,
    val itemIds: ArrayList<String>
) {
    /**
     * Walks itemIds in order, reusing the item already in the content's current recommended
     * section, else picking from the list's items for that id. Ids with no item are dropped, as
     * are items whose id is on the purchase list. Returns a copy holding the new list, or null if
     * nothing remains.
     */
    fun updateWithListContent(listContent: BringListContent): BringRecommendedSection? {
        val itemIdsInPurchaseList = listContent.purchase.map { it.itemId }
        val currentRecommendationItemIds = listContent.recommendedSection?.recommendationsNotInPurchase.orEmpty()
        val recommendationsNotInPurchase = itemIds
            .mapNotNull { itemId ->
                val allItems: List<BringItem>? = listContent.allItemsItemIdLookup[itemId]
                // Fall back to the list's items, preferring one without specification
                currentRecommendationItemIds.find { it.itemId == itemId } ?: when {
                    allItems.isNullOrEmpty() -> null
                    else                     -> allItems.find { it.specification.isEmpty() } ?: allItems.first()
                }
            }
            .filter { !itemIdsInPurchaseList.contains(it.itemId) }

        return if (recommendationsNotInPurchase.isNotEmpty()) this.copy(recommendationsNotInPurchase = recommendationsNotInPurchase) else null
    }
}
