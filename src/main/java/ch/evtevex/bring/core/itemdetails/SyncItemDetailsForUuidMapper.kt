package ch.evtevex.bring.core.itemdetails

import ch.evtevex.bring.activities.DisplayIndicatorsMapper
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class SyncItemDetailsForUuidMapper(
    private val localListItemDetailStore: BringLocalListItemDetailStore
) : Function<NetworkResult<BringListItemDetail?>, Any> {

    /**
     * A failed result, or a success without data, yields an empty Optional and leaves local
     * storage untouched. On success the local detail is synced before the display mapping runs.
     */
    override fun apply(networkResult: NetworkResult<BringListItemDetail?>): Any {
        return (networkResult as? NetworkResult.Success)
            ?.data
            ?.let { backendItemDetail ->
                localListItemDetailStore
                    .getLocalItemDetails(backendItemDetail.listUuid, backendItemDetail.itemId)
                    .doOnSuccess(SyncRemoteItemDetailConsumer(localListItemDetailStore, backendItemDetail))
                    .map(DisplayIndicatorsMapper(backendItemDetail))
            }
            ?: Single.just(Optional.empty<Any?>())
    }
}
