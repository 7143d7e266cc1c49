package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.search.front.model.BottomSheetState
import io.reactivex.rxjava3.functions.Consumer

/**
 * Clears the current item from the search stash when the bottom sheet is closed.
 */
class DiscountStoreSearchHandler(val interactor: BringItemSearchInteractor) : Consumer<BottomSheetState> {

    override fun accept(bottomSheetState: BottomSheetState) {
        // Only CLOSED clears the current item. Other states leave the stash as it is.
        if (bottomSheetState === BottomSheetState.CLOSED) {
            interactor.searchStash.currentItem = null
        }
    }
}
