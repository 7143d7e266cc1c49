/*
 * Searches the entered text against the current list content by pairing the field's extraction
 * result with the list content snapshot and passing both to the interactor's performSearch.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.search.common.helpers.BringQuantitySpecificationExtractionResult
import ch.evtevex.bring.search.common.model.ItemSearchResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Enter in the search field: searches the entered text on the current list content.
 */
class SearchEnterFunction(private val interactor: BringItemSearchInteractor) :
    Function<BringQuantitySpecificationExtractionResult, Observable<ItemSearchResult>> {

    override fun apply(result: BringQuantitySpecificationExtractionResult): Observable<ItemSearchResult> {
        // performSearch runs inside map, so it waits for the snapshot to emit and runs once for
        // each emitted snapshot.
        return interactor.listContentManager.listContentSnapshotAsync
            .toObservable()
            .map { listContent -> interactor.performSearch(listContent, result) }
    }
}
