/*
 * Reducer that removes one item id from all three sections of the previous state and always
 * returns the result as Predictions.
 */
package ch.evtevex.bring.suggestions.ui

class HideChangeReducer(private val pantryItemViewModel: BringPantryItemViewModel) : PantryStateReducers {

	override fun reduce(previousState: BringPantryViewState): BringPantryViewState {
		val (fullfillSection, aboutToTurnItSection, buyItNowSection) = reduceWithRemovedItemId(previousState, pantryItemViewModel.itemId)

		return Predictions(BringPantryPredictions(fullfillSection, aboutToTurnItSection, buyItNowSection))
	}

}
