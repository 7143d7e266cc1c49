/*
 * Pairs a catalog item's id with its display name.
 */
package ch.evtevex.bring.catalog

data class BringCatalogItem(val itemId: String, val name: String)
