/*
 * Holds one language's catalog extensions: sections, items, icons and translations, each empty by
 * default.
 */
package ch.evtevex.bring.core.catalogextension.model

data class BringCatalogExtensions(
	val sections: List<CatalogSection> = listOf(),
	val items: List<Item> = listOf(),
	val icons: List<Icon> = listOf(),
	val translations: List<Translation> = listOf()
)
