/*
 * Handles the server search for a local detail that has no uuid. If the server returned a detail,
 * that detail is emitted as is. If not, the local detail goes through the update function and is
 * created on the backend with the prediction flags.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import timber.log.Timber

internal class GetOrCreateItemDetailsFallback(
	private val store: BringLocalListItemDetailStore,
	private val listUuid: String,
	private val itemId: String,
	private val updateLocalItemDetailFn: (BringListItemDetail) -> BringListItemDetail,
	private val localItemDetail: BringListItemDetail,
	private val predictedIcon: Boolean,
	private val predictedSection: Boolean) :

	Function<Optional<BringListItemDetail>, Single<BringListItemDetail>> {

	override fun apply(severItemDetail: Optional<BringListItemDetail>): Single<BringListItemDetail> {
		return if (severItemDetail.isPresent) {
			Timber.d("ok server had an item --> updating local item")
			Single.just(severItemDetail.get())
		} else {
			Timber.d("ok server has no item --> creating item on server and updating locally")
			// The update function is applied only on this branch, so a detail found on the server
			// is emitted without it.
			val updatedItemDetails = updateLocalItemDetailFn(localItemDetail)
			store.createBringListItemDetailInBackend(listUuid,
				itemId,
				updatedItemDetails,
				predictedIcon,
				predictedSection)
		}
	}
}
