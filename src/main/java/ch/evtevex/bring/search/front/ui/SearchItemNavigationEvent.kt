/*
 * Sealed set of search item navigation targets: item details carrying the item, or the singleton
 * Predictions.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringItem

sealed class SearchItemNavigationEvent {

    data class DetailsEvent(
        val bringItem: BringItem,
    ) : SearchItemNavigationEvent()

    data object Predictions : SearchItemNavigationEvent()
}
