/*
 * Lists the four mapping kinds a mapping request can ask for in requestedMappingTypes.
 */
package ch.evtevex.bring.connect.rest.retrofit.request

enum class MappingTypes {
	SHOPPING_LIST,
	PROMOTIONS,
	SUGGESTIONS,
	ADDITIONAL_PERSISTED_ITEMS
}
