package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.search.common.model.ItemSearchResult
import io.reactivex.rxjava3.functions.Function

/** Turns a search result into the reducer that shows it. */
class SearchTextResultFunction(private val owner: BringItemSearchInteractor) : Function<ItemSearchResult, BringItemSearchReducer> {
    override fun apply(result: ItemSearchResult): BringItemSearchReducer {
        return BringSearchReducer(result, owner.itemPurchaseConditionsToggle)
    }
}
