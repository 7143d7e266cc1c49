package ch.evtevex.bring.settings.statistics

/**
 * Equality compares id and itemName; TopItemsCell's containsAll check depends on it.
 */
data class TopItem(val id: String, val itemName: String)
