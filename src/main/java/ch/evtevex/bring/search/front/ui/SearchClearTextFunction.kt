package ch.evtevex.bring.search.front.ui

import io.reactivex.rxjava3.functions.Function

/** The clear button of the search field empties the result (the typed text is kept by the field). */
class SearchClearTextFunction(private val owner: BringItemSearchInteractor) : Function<Boolean, BringItemSearchReducer> {
    override fun apply(clear: Boolean): BringItemSearchReducer {
        return BringEmptySearchResultReducer(false, owner.itemPurchaseConditionsToggle)
    }
}
