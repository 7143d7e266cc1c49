/*
 * Holds one item's icon row for an origin and article language.
 */
package ch.evtevex.bring.core.catalog

data class DatabaseIcon(
	val itemId: String,
	val iconId: String?,
	val icon: String?,
	val origin: String,
	val articleLanguage: String
)
