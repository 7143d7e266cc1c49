/*
 * Pairs a pantry item view model with an integer reason code.
 */
package ch.evtevex.bring.suggestions.ui

data class BadFeedbackEvent(val reason: Int, val pantryItemViewModel: BringPantryItemViewModel)
