/*
 * Reducer that drops the selected item's id from the current prediction lists and picks the next
 * view state from what remains.
 */
package ch.evtevex.bring.suggestions.ui

import ch.evtevex.bring.core.listcontent.model.BringItem

internal class SelectedItemChange(private val item: BringItem) : PantryStateReducers {

	/**
	 * A Predictions state becomes PredictionsNowEmpty when all three lists are empty, and stays
	 * Predictions otherwise; NoPredictions keeps its type with only its suggested list reduced;
	 * any other state, PredictionsNowEmpty included, throws IllegalStateException through error.
	 */
	override fun reduce(previousState: BringPantryViewState) = when (previousState) {
		is Predictions -> {
			// Destructuring is positional, so the result's components must stay in overdue,
			// due-soon, in-stock order.
			val (reducedOverduePredictions, reducedDueSoonPredictions, reducedInStockPredictions) =
				reduceWithRemovedItemId(previousState, item.itemId)

			when {
				reducedOverduePredictions.empty()
						&& reducedDueSoonPredictions.empty()
						&& reducedInStockPredictions.empty() -> PredictionsNowEmpty()
				else -> Predictions(
					pantryPredictions = BringPantryPredictions(
						overduePredictions = reducedOverduePredictions,
						dueSoonPredictions = reducedDueSoonPredictions,
						inStockPredictions = reducedInStockPredictions
					))
			}
		}
		is NoPredictions -> {
			val reducedSuggestedPredictions = reduceOnePredictionList(
				removedItemId = item.itemId,
				predictionListModel = previousState.suggestedPredictions,
			)
			NoPredictions(reducedSuggestedPredictions)
		}
		else -> error("cannot reduce select item on state")
	}
}
