/*
 * Stateless function object that converts a search response into BringConnectSearchResult by
 * delegating to mapProductsSearch.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.model.BringConnectSearchResult
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectSearchResponse

private object ProductsSearchMapper : Function1<BringConnectSearchResponse, BringConnectSearchResult> {
	override fun invoke(it: BringConnectSearchResponse): BringConnectSearchResult = mapProductsSearch(it)
}
