/*
 * Groups pantry item models into overdue, due-soon and in-stock lists, together with the grid's
 * column count.
 */
package ch.evtevex.bring.pantry.ui

data class BringPantryPredictionsViewState(
    val columnCount: Int,
    val overduePredictions: List<BringPantryItemViewModel>,
    val dueSoonPredictions: List<BringPantryItemViewModel>,
    val inStockPredictions: List<BringPantryItemViewModel>,
)
