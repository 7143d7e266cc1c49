package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderInteractor
import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderSearchStoreMapper
import ch.evtevex.bring.discounts.ui.storefinder.BringSearchParameter
import ch.evtevex.bring.search.front.model.BottomSheetState
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * Clears the current item from the search stash when the bottom sheet is closed, and maps store search
 * parameters to a store search request.
 */
class DiscountStoreSearchHandler(val interactor: Any) :
    Function<BringSearchParameter, Any>,
    Consumer<BottomSheetState> {

    /**
     * Used as a Consumer, interactor must be a BringItemSearchInteractor. Used as a Function, it
     * must be a BringDiscountStoreFinderInteractor. Any other type throws ClassCastException.
     */
    override fun accept(bottomSheetState: BottomSheetState) {
        // Only CLOSED clears the current item. Other states leave the stash as it is.
        if (bottomSheetState === BottomSheetState.CLOSED) {
            (interactor as BringItemSearchInteractor).searchStash.currentItem = null
        }
    }

    override fun apply(input: BringSearchParameter): Any {
        val storeFinderInteractor = interactor as BringDiscountStoreFinderInteractor
        return storeFinderInteractor.discountsManager.discountsService
            .searchStores(input.providerId, input.searchString)
            .map(BringDiscountStoreFinderSearchStoreMapper(input, storeFinderInteractor))
    }
}
