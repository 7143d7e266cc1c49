/*
 * An extension item with its name, icon and default section id.
 */
package ch.evtevex.bring.core.catalogextension.model

data class Item(

	val itemId: String,

	val name: String,

	val icon: String,

	val defaultSectionId: String
)
