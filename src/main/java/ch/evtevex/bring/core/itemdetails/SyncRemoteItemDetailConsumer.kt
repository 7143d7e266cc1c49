/*
 * Merges one backend item detail with the optional local detail it receives by passing the pair to
 * synchronizeRemoteToLocal as a one-element list. The store's return value is dropped, so only its
 * side effects matter.
 */
package ch.evtevex.bring.core.itemdetails

import ch.evtevex.bring.core.itemdetails.BringLocalListItemDetailStore.ItemDetailRemoteToLocal
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class SyncRemoteItemDetailConsumer(
    private val localListItemDetailStore: BringLocalListItemDetailStore,
    private val backendItemDetail: BringListItemDetail
) : Consumer<Optional<BringListItemDetail>> {

    override fun accept(localItemDetail: Optional<BringListItemDetail>) {
        localListItemDetailStore.synchronizeRemoteToLocal(
            listOf(
                ItemDetailRemoteToLocal(localItemDetail, backendItemDetail)
            )
        )
    }
}
