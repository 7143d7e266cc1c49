/*
 * Uploads a new item detail image once a list content snapshot is available, and reports progress
 * as reducers. A loading flag comes first, then either the updated detail or, on failure, the
 * loading flag cleared.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class AddItemDetailsImageContentFunction constructor(val interactor: BringItemDetailsInteractor, val listUuid: String, val bringItem: BringItem, val byteArray: ByteArray) : Function<Any, Observable<Any>> {
    override fun apply(o: Any): Observable<Any> {
        // Only a BringListContent is expected here; any other input fails the cast with a
        // ClassCastException.
        val listContent = o as BringListContent
        // concatArray subscribes to the upload only after LoadingImageReducer(true) has been
        // emitted. observeOn comes before doOnError and map, so logging and mapping run on the
        // main thread.
        return Observable.concatArray(Observable.just(LoadingImageReducer(true)),
                interactor.listItemDetailManager.addOrChangeItemDetailImage(bringItem, listUuid, byteArray)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(AddItemDetailsImageErrorConsumer)
                        .toObservable()
                        .map(AddItemDetailsImageDetailMapper(listContent, interactor))
                        .onErrorReturnItem(LoadingImageReducer(false))
        )
    }
}
