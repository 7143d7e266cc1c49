package ch.evtevex.bring.onboarding.listcompilation.ui.search

import ch.evtevex.bring.homeview.common.viewholders.BringItemEvent

/**
 * @param fromExampleQuery If the user added item from suggested examples.
 */
data class BringAddItemFromSearchEvent(val bringItemEvent: BringItemEvent, val searchQuery: String, val fromExampleQuery: Boolean)
