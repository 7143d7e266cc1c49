/*
 * Turns a list of item details into an Observable that emits each element in list order and then
 * completes; an empty list just completes.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

object LocalItemDetailsObservableMapper : Function<List<BringListItemDetail>, Observable<BringListItemDetail>> {
    override fun apply(itemDetails: List<BringListItemDetail>): Observable<BringListItemDetail> {
        return Observable.fromIterable(itemDetails)
    }
}
