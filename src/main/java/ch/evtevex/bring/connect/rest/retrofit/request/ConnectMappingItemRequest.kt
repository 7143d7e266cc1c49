/*
 * Describes one list item by its id, name and specification, for mapping.
 */
package ch.evtevex.bring.connect.rest.retrofit.request

data class ConnectMappingItemRequest(
	val itemId: String,
	val name: String,
	val specification: String
)
