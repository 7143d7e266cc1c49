/*
 * Removes the item held by pantryItemViewModel from each of the three prediction sections and
 * rebuilds the prediction state and its cells, keeping the column count; any state other than
 * Predictions is returned unchanged.
 */
package ch.evtevex.bring.pantry.ui

class HideChangeReducer(val pantryItemViewModel: BringPantryItemViewModel) : PantryStateReducers {

  override fun reduce(previousState: BringPantryViewState): BringPantryViewState =
    if (previousState is BringPantryViewState.Predictions) {
      val pantryPredictionsViewState = previousState.pantryPredictionsViewState
      val columnCount = pantryPredictionsViewState.columnCount
      val selectedItemId = pantryItemViewModel.itemId
      val overduePredictions =
        pantryPredictionsViewState.overduePredictions.reducePantryListByOne(selectedItemId)
      val dueSoonPredictions =
        pantryPredictionsViewState.dueSoonPredictions.reducePantryListByOne(selectedItemId)
      val inStockPredictions =
        pantryPredictionsViewState.inStockPredictions.reducePantryListByOne(selectedItemId)
      // The result stays a Predictions state even if all three lists end up empty after removal,
      // in which case getPantryPredictionCells yields no cells.
      val predictionsViewState = BringPantryPredictionsViewState(columnCount, overduePredictions, dueSoonPredictions, inStockPredictions)
      BringPantryViewState.Predictions(predictionsViewState, predictionsViewState.getPantryPredictionCells())
    } else {
      previousState
    }

}
