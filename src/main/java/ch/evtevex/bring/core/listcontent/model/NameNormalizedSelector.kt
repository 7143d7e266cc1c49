/*
 * Maps an item to its normalized name, for use as a selector.
 */
package ch.evtevex.bring.core.listcontent.model

class NameNormalizedSelector : (BringItem) -> String {
	override fun invoke(item: BringItem): String = item.nameNormalized
}
