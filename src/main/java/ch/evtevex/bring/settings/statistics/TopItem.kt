package ch.evtevex.bring.settings.statistics

/**
 * Equality compares itemKey and name; TopItemsCell's containsAll check depends on it.
 */
data class TopItem(val itemKey: String, val name: String)
