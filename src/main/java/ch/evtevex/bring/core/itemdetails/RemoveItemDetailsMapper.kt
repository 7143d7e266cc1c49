package ch.evtevex.bring.core.itemdetails

import ch.evtevex.bring.core.itemdetails.rest.BringListItemDetailServiceRemoveItemDetails2
import ch.evtevex.bring.core.itemdetails.rest.RemoveItemDetailsResponseMapper
import ch.evtevex.bring.networking.mapNetworkResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class RemoveItemDetailsMapper(
    private val localListItemDetailStore: BringLocalListItemDetailStore
) : Function<Optional<BringListItemDetail>, Any> {
    override fun apply(bringListItemDetailOptional: Optional<BringListItemDetail>): Any {
        // A missing detail and a detail without a uuid are treated alike, because the backend
        // request needs that uuid.
        val itemDetailUuid = bringListItemDetailOptional.orElse(null)?.uuid
        return if (itemDetailUuid != null) {
            localListItemDetailStore.listItemDetailService.retrofitBringListItemDetailsService
                .removeItemDetails(itemDetailUuid, localListItemDetailStore.userSettings.gcmRegistrationId)
                .mapNetworkResponse(RemoveItemDetailsResponseMapper(), true)
                .map(BringListItemDetailServiceRemoveItemDetails2)
        } else {
            // With no uuid no request is sent, and removal counts as successful.
            Single.just(true)
        }
    }
}
