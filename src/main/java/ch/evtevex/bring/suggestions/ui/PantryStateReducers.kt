/*
 * Ties pantry reducers to BringMviReducer over BringPantryViewState and provides helpers that
 * remove one item id from each of the three prediction sections.
 */
package ch.evtevex.bring.suggestions.ui

import ch.evtevex.bring.base.activities.base.BringMviReducer

interface PantryStateReducers : BringMviReducer<BringPantryViewState>

internal fun reduceWithRemovedItemId(
    state: BringPantryViewState,
    removedItemId: String,
): Triple<
    BringPantrySectionViewModel,
    BringPantrySectionViewModel,
    BringPantrySectionViewModel,
    > {
    val overDue = reduceOnePredictionList(removedItemId, state.pantryPredictions.overduePredictions)
    val dueSoon = reduceOnePredictionList(removedItemId, state.pantryPredictions.dueSoonPredictions)
    val inStock = reduceOnePredictionList(removedItemId, state.pantryPredictions.inStockPredictions)
    return Triple(overDue, dueSoon, inStock)
}

internal fun reduceOnePredictionList(
    removedItemId: String,
    predictionListModel: BringPantrySectionViewModel,
): BringPantrySectionViewModel {
    // copy keeps the section's other fields; an absent id leaves the items unchanged, and every
    // duplicate of the id is removed.
    return predictionListModel.copy(
        pantryItems = predictionListModel.pantryItems.filterNot {
            it.itemId == removedItemId
        },
    )
}
