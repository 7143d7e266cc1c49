/*
 * Pairs an item id with an optional icon id and icon.
 */
package ch.evtevex.bring.core.catalogextension.model

data class Icon(

	val itemId: String,

	val iconId: String?,

	val icon: String?
)
