/*
 * Gives the translated display name for one item id.
 */
package ch.evtevex.bring.core.catalogextension.model

data class Translation(

	val itemId: String,

	val itemName: String
)
