package ch.evtevex.bring.core.listcontent.model

/**
 * The catalog id of an item, e.g. "Milch"; the same value as [BringItem.itemId].
 */
typealias BringItemId = String
