/*
 * Carries the first and last visible adapter positions after the provider landing list scrolls.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

data class ListScrolledEvent(val firstVisiblePosition: Int, val lastVisiblePosition: Int)
