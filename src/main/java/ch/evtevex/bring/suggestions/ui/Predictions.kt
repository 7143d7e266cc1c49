/*
 * View state carrying a set of pantry predictions, passed straight to the base state.
 */
package ch.evtevex.bring.suggestions.ui

internal class Predictions(pantryPredictions: BringPantryPredictions) : BringPantryViewState(pantryPredictions)
