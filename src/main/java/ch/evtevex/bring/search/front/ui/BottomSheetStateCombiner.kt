/*
 * Combines each zipped pair of item list and recommended section with the bottom sheet state fixed
 * at construction, producing a BottomSheetStateChanged reducer.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSectionInSearch
import ch.evtevex.bring.search.front.model.BottomSheetState
import io.reactivex.rxjava3.functions.BiFunction

class BottomSheetStateCombiner(
    private val interactor: BringItemSearchInteractor,
    private val bottomSheetState: BottomSheetState,
) : BiFunction<List<BringItem>, BringRecommendedSectionInSearch, BringItemSearchReducer> {
    override fun apply(
        t1: List<BringItem>,
        t2: BringRecommendedSectionInSearch,
    ): BringItemSearchReducer {
        // The list content snapshot, list style and purchase-conditions toggle are read from the
        // interactor on every apply call rather than captured up front.
        return BottomSheetStateChanged(
            t1,
            t2,
            interactor.listContentManager.listContentSnapshotBlocking,
            bottomSheetState,
            interactor.personalisationManager.listStyle,
            interactor.itemPurchaseConditionsToggle
        )
    }
}
