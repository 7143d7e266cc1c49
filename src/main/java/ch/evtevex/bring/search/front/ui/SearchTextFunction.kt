package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.search.common.helpers.BringQuantitySpecificationExtractionResult
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.auth0.android.jwt.JWTPayload

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class SearchTextFunction(private val owner: BringItemSearchInteractor): Function<Any, Any> {

    override fun apply(o: Any): Any {
        val result = o as BringQuantitySpecificationExtractionResult
        val searchTerm: String? = result.originalSearch
        // A null or blank original search skips the list snapshot and emits an empty-search
        // reducer. Otherwise the snapshot result is wrapped in a BringSearchReducer through
        // classId 0.
        return if (searchTerm.isNotNullOrBlank()) {
            owner.listContentManager.listContentSnapshotAsync
                .toObservable()
                .map(JWTPayload(owner, result))
                .map(SearchTextResultFunction(0, owner))
        } else {
            Observable.just(BringEmptySearchResultReducer(false, owner.itemPurchaseConditionsToggle))
        }
    }
}
