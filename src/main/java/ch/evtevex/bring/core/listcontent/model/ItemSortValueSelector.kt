/*
 * Returns an item's position from itemSortMap, or null when its itemId is absent.
 */
package ch.evtevex.bring.core.listcontent.model

class ItemSortValueSelector(private val content: BringListContent) : (BringItem) -> Comparable<*>? {
	override fun invoke(item: BringItem): Comparable<*>? = content.itemSortMap[item.itemId]
}
