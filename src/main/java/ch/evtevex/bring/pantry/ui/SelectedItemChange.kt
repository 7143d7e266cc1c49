/*
 * Removes the selected item from whatever the current state shows, either the three Predictions
 * sections or the Suggestions list, and rebuilds the cells. If nothing remains, the state switches
 * to PredictionsNowEmpty with a single no-more-predictions cell. Any other previous state causes
 * an exception, so this reducer may only run while predictions or suggestions are shown.
 */
package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.core.listcontent.model.BringItem

class SelectedItemChange(val item: BringItem) : PantryStateReducers {

  override fun reduce(previousState: BringPantryViewState): BringPantryViewState =
    if (previousState is BringPantryViewState.Predictions) {
      val pantryPredictionsViewState = previousState.pantryPredictionsViewState
      val selectedItemId = item.itemId
      val overduePredictions =
        pantryPredictionsViewState.overduePredictions.reducePantryListByOne(selectedItemId)
      val dueSoonPredictions =
        pantryPredictionsViewState.dueSoonPredictions.reducePantryListByOne(selectedItemId)
      val inStockPredictions =
        pantryPredictionsViewState.inStockPredictions.reducePantryListByOne(selectedItemId)

      val columnCount = pantryPredictionsViewState.columnCount

      when {
        // This branch applies only when all three sections are empty after removal. Removing the
        // last overdue item while due soon still holds one keeps the Predictions state.
        overduePredictions.isEmpty() && dueSoonPredictions.isEmpty() && inStockPredictions.isEmpty() ->
          BringPantryViewState.PredictionsNowEmpty(listOf(PantryNoMorePredictionsCell()))

        else -> {
          val predictionsViewState = BringPantryPredictionsViewState(columnCount, overduePredictions, dueSoonPredictions, inStockPredictions)
          BringPantryViewState.Predictions(predictionsViewState, predictionsViewState.getPantryPredictionCells())
        }
      }
    } else if (previousState is BringPantryViewState.Suggestions) {
      val pantrySuggestionsViewState = previousState.pantrySuggestionsViewState
      val columnCount = pantrySuggestionsViewState.columnCount
      val overduePredictions =
        pantrySuggestionsViewState.overduePredictions.reducePantryListByOne(item.itemId)

      // An emptied suggestions list also ends in PredictionsNowEmpty rather than an empty
      // Suggestions state.
      if (overduePredictions.isEmpty()) {
        BringPantryViewState.PredictionsNowEmpty(listOf(PantryNoMorePredictionsCell()))
      } else {
        val suggestionsViewState = BringPantrySuggestionsViewState(columnCount, overduePredictions)
        BringPantryViewState.Suggestions(suggestionsViewState, suggestionsViewState.getPantrySuggestionCells())
      }
    } else {
      // Offline, PredictionsNowEmpty and any other state reach this line.
      throw IllegalStateException("cannot reduce select item on state")
    }

}
