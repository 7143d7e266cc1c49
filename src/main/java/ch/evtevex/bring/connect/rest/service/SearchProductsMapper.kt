/*
 * Adapts mapProductsSearch to a Kotlin function type, so a search response becomes a search result
 * model; all conversion happens in mapProductsSearch.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.model.BringConnectSearchResult
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectSearchResponse

private object SearchProductsMapper : (BringConnectSearchResponse) -> BringConnectSearchResult {

    override fun invoke(searchResponse: BringConnectSearchResponse): BringConnectSearchResult =
        mapProductsSearch(searchResponse)
}
