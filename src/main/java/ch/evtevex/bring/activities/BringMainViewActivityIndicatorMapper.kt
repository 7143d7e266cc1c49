/*
 * Holds two RxJava functions: one turns an enabled flag into the captured offers count or 0, the
 * other sends a local item detail to the backend through the local store.
 */
package ch.evtevex.bring.activities

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.itemdetails.BringLocalListItemDetailStore
import io.reactivex.rxjava3.functions.Function

internal class BringMainViewActivityIndicatorMapper(private val newOffersCount: Int) : Function<Boolean, Int> {
    override fun apply(isEnabled: Boolean): Int {
        return if (isEnabled) newOffersCount else 0
    }
}

// creates the given local item detail in the backend
internal class BringListItemDetailBackendCreateFunction(
    private val localListItemDetailStore: BringLocalListItemDetailStore,
) : Function<BringListItemDetail, Any> {

    /**
     * The list uuid and item id are taken from the detail itself, and both trailing flags are
     * passed as false.
     */
    override fun apply(localItemDetail: BringListItemDetail): Any =
        localListItemDetailStore.createBringListItemDetailInBackend(
            localItemDetail.listUuid, localItemDetail.itemId, localItemDetail, false, false)
}
