/*
 * Holds one item's translated name for an origin and article language.
 */
package ch.evtevex.bring.core.catalog

data class DatabaseItemTranslation(
	val itemId: String,
	val itemName: String,
	val origin: String,
	val articleLanguage: String
)
