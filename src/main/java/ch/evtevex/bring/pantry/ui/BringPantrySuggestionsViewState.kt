/*
 * Holds the grid column count and the overdue predictions for the Suggestions state.
 */
package ch.evtevex.bring.pantry.ui

data class BringPantrySuggestionsViewState(
    val columnCount: Int,
    val overduePredictions: List<BringPantryItemViewModel>,
)
