/*
 * Stores locally a backend item detail fetched by uuid. The detail from a successful NetworkResult
 * is synchronized with the local copy for the same list and item through
 * SyncRemoteItemDetailConsumer, then emitted wrapped in an Optional. Any result that is not a
 * Success gives an empty Optional without a local lookup.
 */
package ch.evtevex.bring.core.itemdetails

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class SyncItemDetailsForUuidMapper(
    private val localListItemDetailStore: BringLocalListItemDetailStore
) : Function<NetworkResult<BringListItemDetail>, Single<Optional<BringListItemDetail>>> {

    override fun apply(networkResult: NetworkResult<BringListItemDetail>): Single<Optional<BringListItemDetail>> {
        return (networkResult as? NetworkResult.Success<BringListItemDetail>)
            ?.data
            ?.let { backendItemDetail ->
                localListItemDetailStore
                    .getLocalItemDetails(backendItemDetail.listUuid, backendItemDetail.itemId)
                    .doOnSuccess(SyncRemoteItemDetailConsumer(localListItemDetailStore, backendItemDetail))
                    .map { Optional.of(backendItemDetail) }
            }
            ?: Single.just(Optional.empty())
    }
}
