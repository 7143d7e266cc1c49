/*
 * Groups the pantry sections into overdue, due-soon and in-stock predictions.
 */
package ch.evtevex.bring.suggestions.ui

data class BringPantryPredictions(
        val overduePredictions: BringPantrySectionViewModel,
        val dueSoonPredictions: BringPantrySectionViewModel,
        val inStockPredictions: BringPantrySectionViewModel
)
