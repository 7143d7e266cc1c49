/*
 * View state with no predictions, which SelectedItemChange returns once its three prediction lists
 * are all empty.
 */
package ch.evtevex.bring.suggestions.ui

internal class PredictionsNowEmpty : BringPantryViewState()
