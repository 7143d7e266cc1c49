/*
 * Groups a search query, its original text, a specification string and the matching search item
 * states. The specification is private but still counts in equals and copy.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.homeview.common.BringViewSearchItemState

internal data class BringViewSearchState(
    val search: String,
    private val specification: String,
    val searchItems: List<BringViewSearchItemState>,
    val originalSearch: String
)
