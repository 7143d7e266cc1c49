/*
 * Passes a pantry through unchanged when it has data. When it has none, swaps in nine fixed sample
 * predictions for the given list. It is an RxJava Function, so it fits into a map step.
 */
package ch.evtevex.bring.prediction.pantry

import ch.evtevex.bring.prediction.pantry.model.BringListPantry
import ch.evtevex.bring.utils.extensions.isNotNullOrEmpty
import io.reactivex.rxjava3.functions.Function

class ListUuidFallbackMapper(private val listUuid: String) : Function<BringListPantry, BringListPantry> {

    override fun apply(pantryList: BringListPantry): BringListPantry {
        // A pantry with entries in either list is kept as it is, so one with only suggestions
        // still passes through.
        return if (pantryList.cycleTimePredictions.isNotNullOrEmpty() || pantryList.cycleTimeSuggestion.isNotNullOrEmpty()) {
            pantryList
        } else {
            // Each sample gets cycle 10.0 from createDummyPantryItemViewModel, so its ratio is
            // currentCycle / 10. For example, 16.0 gives 1.6 and 1.0 gives 0.1. The suggestion
            // list stays empty.
            BringListPantry(
                listOf(
                    createDummyPantryItemViewModel("WC-Papier", listUuid, 16.0),
                    createDummyPantryItemViewModel("Mineralwasser", listUuid, 13.0),
                    createDummyPantryItemViewModel("Früchte", listUuid, 10.0),
                    createDummyPantryItemViewModel("Milch", listUuid, 6.0),
                    createDummyPantryItemViewModel("Eier", listUuid, 9.0),
                    createDummyPantryItemViewModel("Mehl", listUuid, 3.0),
                    createDummyPantryItemViewModel("Zucker", listUuid, 2.0),
                    createDummyPantryItemViewModel("Waschmittel", listUuid, 1.8),
                    createDummyPantryItemViewModel("Brot", listUuid, 1.0)
                ),
                emptyList()
            )
        }
    }
}
