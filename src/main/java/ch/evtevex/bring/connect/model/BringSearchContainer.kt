/*
 * Pairs a search result with the request behind it; both may be null.
 */
package ch.evtevex.bring.connect.model

data class BringSearchContainer(val searchResult: BringConnectSearchResult? = null, val request: BringSearchRequest? = null)
