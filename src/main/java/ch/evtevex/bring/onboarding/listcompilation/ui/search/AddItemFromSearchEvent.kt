/*
 * Bundles a tapped item event with its search query text and an example-query flag.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.search

import ch.evtevex.bring.homeview.common.viewholders.BringItemEvent

data class AddItemFromSearchEvent(
    val bringItemEvent: BringItemEvent,
    val searchQuery: String,
    val fromExampleQuery: Boolean,
)
