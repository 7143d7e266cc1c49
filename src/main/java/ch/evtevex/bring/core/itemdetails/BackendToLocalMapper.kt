/*
 * Turns a batch of backend item details into a stream of synchronized details. Each backend detail
 * is paired with the local details for the same list and item, and all pairs go to
 * synchronizeRemoteToLocal in one call. The returned collection is then emitted element by
 * element.
 */
package ch.evtevex.bring.core.itemdetails

import ch.evtevex.bring.core.itemdetails.BringLocalListItemDetailStore.ItemDetailRemoteToLocal
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class BackendToLocalMapper(
    private val localListItemDetailStore: BringLocalListItemDetailStore,
    private val listUuid: String
) : Function<List<BringListItemDetail>, Observable<BringListItemDetail>> {

    override fun apply(itemDetails: List<BringListItemDetail>): Observable<BringListItemDetail> {
        // blockingGet waits for each lookup in turn, so the calling thread is held for one local
        // query per backend item.
        return localListItemDetailStore.synchronizeRemoteToLocal(
            itemDetails.map { itemDetail ->
                ItemDetailRemoteToLocal(localListItemDetailStore.getLocalItemDetails(listUuid, itemDetail.itemId).blockingGet(), itemDetail)
            }
        ).let { Observable.fromIterable(it) }
    }
}
