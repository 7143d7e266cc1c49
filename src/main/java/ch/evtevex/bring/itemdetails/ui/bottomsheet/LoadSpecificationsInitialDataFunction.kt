/*
 * Produces the first reducers of the item details sheet from a list content snapshot: the initial
 * item data, followed by the item's suggested specifications.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsInitialParameters

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * isSponsoredProduct and itemDetailsForCurrentList are captured when
 * BringItemDetailsInteractor.loadOnlySpecifications runs.
 */
internal class LoadSpecificationsInitialDataFunction constructor(private val interactor: BringItemDetailsInteractor,
                                                                 private val data: ItemDetailsInitialParameters,
                                                                 private val isSponsoredProduct: Boolean,
                                                                 private val itemDetailsForCurrentList: List<BringListItemDetail>
) : Function<BringListContent, Observable<BringItemDetailsReducer>> {
    override fun apply(listContent: BringListContent): Observable<BringItemDetailsReducer> {
        val specificationManager = interactor.specificationManager

        // fromCallable runs the suggestion lookup only on subscription, and turns an exception
        // into an error. concatArray emits InitialDataReducer first, so the sheet shows the item
        // before its suggestions.
        return Single.fromCallable { specificationManager.getSuggestedSpecificationsForItemNow(data.item) }
                .toObservable()
                .map<BringItemDetailsReducer>(ShowSuggestedSpecificationsMapper(listContent, itemDetailsForCurrentList, interactor))
                .let { Observable.concatArray(Observable.just<BringItemDetailsReducer>(InitialDataReducer(data.item, data.listUuid, data.contentMode, isSponsoredProduct)), it) }
    }
}
