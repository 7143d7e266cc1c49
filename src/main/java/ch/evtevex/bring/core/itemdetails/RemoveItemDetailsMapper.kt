/*
 * Asks the backend to remove an item detail by its uuid, sending the user's gcmRegistrationId, and
 * returns the service's Single of Boolean.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class RemoveItemDetailsMapper(
    private val localListItemDetailStore: BringLocalListItemDetailStore
) : Function<Optional<BringListItemDetail>, Single<Boolean>> {
    override fun apply(bringListItemDetailOptional: Optional<BringListItemDetail>): Single<Boolean> {
        val itemDetailUuid = bringListItemDetailOptional.orElse(null)?.uuid
        return if (itemDetailUuid != null) {
            localListItemDetailStore.listItemDetailService
                .removeItemDetails(itemDetailUuid, localListItemDetailStore.userSettings.gcmRegistrationId)
        } else {
            // An empty optional or a null uuid leaves nothing to remove on the backend, so true is
            // emitted directly.
            Single.just(true)
        }
    }
}
