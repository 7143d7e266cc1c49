/*
 * Pairs an item id with a whole-number quantity and its unit.
 */
package ch.evtevex.bring.connect.rest.retrofit.request

data class ConnectQuantityItemRequest(
	val itemId: String,
	val quantity: Int,
	val unit: String
)
