/*
 * Records an item's possibly absent icon id and icon for one origin and article language.
 */
package ch.evtevex.bring.core.catalog.domain

data class DatabaseIcon(
        val itemId: String,
        val iconId: String?,
        val icon: String?,
        val origin: CatalogEntityOrigin,
        val articleLanguage: String
)
