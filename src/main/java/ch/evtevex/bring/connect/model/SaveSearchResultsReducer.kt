/*
 * Stores a search result in the model and rewrites the container's search request so its filters
 * match those the result reports as applied. A missing container or request starts from a default
 * one.
 */
package ch.evtevex.bring.connect.model

import ch.evtevex.bring.connect.model.BringConnectSearchResult.BringConnectFilter.Brand
import ch.evtevex.bring.connect.model.BringConnectSearchResult.BringConnectFilter.Category
import ch.evtevex.bring.connect.model.BringConnectSearchResult.BringConnectFilter.Characteristic

/**
 * Saves the search results and their applied filters in the model
 */
internal class SaveSearchResultsReducer(private val searchResults: BringConnectSearchResult) : BringConnectModelReducer {
    override fun reduce(previous: BringConnectModel): BringConnectModel {
        var currentSearchContainer = previous.searchContainer ?: BringSearchContainer()
        var currentSearchRequest = currentSearchContainer.request ?: BringSearchRequest()
        searchResults.appliedFilters.forEach {
            // Each applied filter overwrites only its own field, so a later filter of the same
            // kind replaces an earlier one. Category keeps just the first entry's name, or null
            // when the list is empty, so categories A and B give catName A. Duplicate brand or
            // characteristic names collapse in the set.
            currentSearchRequest = when (it) {
                is Brand -> currentSearchRequest.copy(brands = it.list.map { brand -> brand.name }.toSet())
                is Characteristic -> currentSearchRequest.copy(characteristics = it.list.map { characteristic -> characteristic.name }.toSet())
                is Category -> currentSearchRequest.copy(catName = it.list.firstOrNull()?.name)
            }
        }

        // This is a positional copy, with the results first and the rebuilt request second.
        currentSearchContainer = currentSearchContainer.copy(this.searchResults, currentSearchRequest)
        return previous.copy(
            searchContainer = currentSearchContainer
        )
    }
}
