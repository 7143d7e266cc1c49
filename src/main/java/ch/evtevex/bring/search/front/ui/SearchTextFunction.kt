package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.search.common.helpers.BringQuantitySpecificationExtractionResult
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class SearchTextFunction(private val owner: BringItemSearchInteractor) :
    Function<BringQuantitySpecificationExtractionResult, Observable<BringItemSearchReducer>> {

    override fun apply(result: BringQuantitySpecificationExtractionResult): Observable<BringItemSearchReducer> {
        val searchTerm: String? = result.originalSearch
        // A null or blank original search skips the list snapshot and emits an empty-search
        // reducer. Otherwise the search result is wrapped in a BringSearchReducer.
        return if (searchTerm.isNotNullOrBlank()) {
            owner.listContentManager.listContentSnapshotAsync
                .toObservable()
                .map { listContent -> owner.performSearch(listContent, result) }
                .map(SearchTextResultFunction(owner))
        } else {
            Observable.just(BringEmptySearchResultReducer(false, owner.itemPurchaseConditionsToggle))
        }
    }
}
