/*
 * Resolves the item detail for a list and item, creating it when needed. A local detail with a
 * non-blank uuid is emitted directly. A local detail without a uuid triggers a server search,
 * handled by GetOrCreateItemDetailsFallback. With no local detail at all, a fresh one is built,
 * passed through the update function and created on the backend.
 */
package ch.evtevex.bring.core.itemdetails

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import timber.log.Timber

internal class GetOrCreateItemDetailsMapper(
	private val store: BringLocalListItemDetailStore,
	private val listUuid: String,
	private val itemId: String,
	private val updateLocalItemDetailFn: (BringListItemDetail) -> BringListItemDetail,
	private val predictedIcon: Boolean,
	private val predictedSection: Boolean) :

	Function<Optional<BringListItemDetail>, Single<BringListItemDetail>> {

	override fun apply(localItemDetails: Optional<BringListItemDetail>): Single<BringListItemDetail> {
		return if (localItemDetails.isPresent) {
			val localItemDetail = localItemDetails.get()

			if (localItemDetail.uuid.isNotNullOrBlank()) {
				Timber.d("local synced item detail found")
				Single.just(localItemDetail) // we have a complete object --> we can stop here
			} else {
				Timber.d("local NOT synced item detail found")
				store.listItemDetailService
					.searchItemDetails(listUuid, itemId)
					.flatMap(
						GetOrCreateItemDetailsFallback(store,
							listUuid,
							itemId,
							updateLocalItemDetailFn,
							localItemDetail,
							predictedIcon,
							predictedSection))
			}
		} else {
			Timber.d("NO local item detail found --> creating item on server and persisting locally")
			store.createBringListItemDetailInBackend(listUuid,
				itemId,
				updateLocalItemDetailFn(BringListItemDetail(null, listUuid, itemId, null, null, null, null, null)),
				predictedIcon,
				predictedSection)
		}
	}
}
