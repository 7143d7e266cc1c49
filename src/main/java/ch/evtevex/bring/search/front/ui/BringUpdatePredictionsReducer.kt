/*
 * Rebuilds the predicted items from pantry data and the list content, and stores them with the
 * current purchase list. Cells are not rebuilt here.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.prediction.pantry.model.BringListPantry
import ch.evtevex.bring.templates.common.model.BringCommonTemplate

class BringUpdatePredictionsReducer(
        private val pantryList: BringListPantry,
        private val listContent: BringListContent
) : BringMviReducer<BringItemSearchViewState> {

    override fun reduce(previousState: BringItemSearchViewState): BringItemSearchViewState {

        // Cycle-time predictions take precedence when present. Only those with a ratio of at least
        // 0.8 are kept, so 0.8 passes and 0.79 is dropped. Ids that the list content cannot
        // resolve are skipped.
        val newPredictions: ArrayList<BringItem> = if (pantryList.cycleTimePredictions.isNotNullOrEmpty()) {
            pantryList.cycleTimePredictions!!
                    .filter { it.ratio >= 0.8 }
                    .mapNotNull { listContent.getItemByItemId(it.itemId) } as ArrayList<BringItem>
        } else {
            // Without predictions, each cycle-time suggestion whose id resolves in the list
            // content is used, with no ratio filter.
            pantryList.cycleTimeSuggestion
                    .mapNotNull { listContent.getItemByItemId(it.itemId) } as ArrayList<BringItem>
        }

        return previousState.copy(predictions = newPredictions,
                purchase = listContent.purchase)
    }
}
