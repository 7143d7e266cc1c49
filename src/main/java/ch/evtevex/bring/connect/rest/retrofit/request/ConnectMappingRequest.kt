/*
 * Groups a list's items for mapping; the partner payload defaults to empty and the requested types
 * default to null.
 */
package ch.evtevex.bring.connect.rest.retrofit.request

data class ConnectMappingRequest(
	val listUuid: String,
	val listItems: List<ConnectMappingItemRequest>,
	val partnerPayload: Map<String, String> = mapOf(),
	val requestedMappingTypes: List<MappingTypes>? = null
)
