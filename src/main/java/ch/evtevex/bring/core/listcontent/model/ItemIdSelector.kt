/*
 * Maps an item to its itemId, for use as a selector.
 */
package ch.evtevex.bring.core.listcontent.model

class ItemIdSelector : (BringItem) -> String {
	override fun invoke(item: BringItem): String = item.itemId
}
