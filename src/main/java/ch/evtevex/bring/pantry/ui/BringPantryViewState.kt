/*
 * Sealed set of pantry screen states. Each subclass passes its own cell list up as
 * pantryViewCells, so code can render the cells without checking the state type. Predictions and
 * Suggestions also carry their own view data.
 */
package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

sealed class BringPantryViewState(val pantryViewCells: List<BringRecyclerViewCell>) {

    data class Loading(val loadingViewCells: List<BringRecyclerViewCell>) : BringPantryViewState(loadingViewCells)

    data class PredictionsNowEmpty(val emptyViewCells: List<BringRecyclerViewCell>) : BringPantryViewState(emptyViewCells)

    data class Predictions(
        val pantryPredictionsViewState: BringPantryPredictionsViewState,
        val predictionViewCells: List<BringRecyclerViewCell>,
    ) : BringPantryViewState(predictionViewCells)

    data class Suggestions(
        val pantrySuggestionsViewState: BringPantrySuggestionsViewState,
        val suggestionViewCells: List<BringRecyclerViewCell>,
    ) : BringPantryViewState(suggestionViewCells)

    data class Offline(val offlineViewCells: List<BringRecyclerViewCell>) : BringPantryViewState(offlineViewCells)

    /**
     * Error is one shared object with no cells, so pantryViewCells is empty in this state.
     */
    object Error : BringPantryViewState(emptyList())

}
