package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.search.front.model.BottomSheetState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * A change of the sheet's state: the pantry predictions and the recommended section are loaded
 * and combined with the state (BottomSheetStateChanged).
 */
class BottomSheetStateHandler(
    private val interactor: BringItemSearchInteractor,
) : Function<BottomSheetState, Observable<BringItemSearchReducer>> {
    override fun apply(bottomSheetState: BottomSheetState): Observable<BringItemSearchReducer> {
        // zip emits one combined event per pair of emissions, one from each source, and
        // completes when either source completes.
        return Observable.zip(
            interactor.pantryPredictionList,
            interactor.recommendedSection,
            BottomSheetStateCombiner(interactor, bottomSheetState)
        )
    }
}
