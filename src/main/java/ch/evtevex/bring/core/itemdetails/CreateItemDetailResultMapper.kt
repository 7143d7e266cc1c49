/*
 * Turns the backend's answer to a create request into the detail to emit. On success, the server
 * copy is reconciled with the local copy through the store, and the server copy is emitted. On a
 * network exception, the local copy is written straight into the ITEM_DETAILS table and emitted.
 * Any other failure is rethrown, so the stream ends in an error.
 */
package ch.evtevex.bring.core.itemdetails

import android.database.sqlite.SQLiteDatabase
import ch.evtevex.bring.core.itemdetails.persistence.BringListItemDetailMapper
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import timber.log.Timber

internal class CreateItemDetailResultMapper(private val store: BringLocalListItemDetailStore,
	private val updatedLocalItemDetail: BringListItemDetail) : Function<NetworkResult<BringListItemDetail>, BringListItemDetail> {

	override fun apply(networkResult: NetworkResult<BringListItemDetail>): BringListItemDetail {
		return when (networkResult) {
			is NetworkResult.Success -> {
				val updatedItemDetailFromRemote = networkResult.data

				Timber.v("synced ${updatedItemDetailFromRemote.itemId} to backend [list: ${updatedItemDetailFromRemote.listUuid}]")

				val localItemDetailOptional = Optional.of(updatedLocalItemDetail)
				store.synchronizeRemoteToLocal(listOf(BringLocalListItemDetailStore.ItemDetailRemoteToLocal(localItemDetailOptional,
					updatedItemDetailFromRemote)))
				updatedItemDetailFromRemote
			}
			is NetworkResult.Failure.NetworkException -> {
				Timber.v("is offline create item locally")
				val values = BringListItemDetailMapper.mapToContentValues(
					updatedLocalItemDetail)
				// CONFLICT_REPLACE overwrites a row that clashes on a unique constraint instead of
				// failing, so repeating an offline create still succeeds.
				store.listItemDetailDao.briteDatabase.insert("ITEM_DETAILS", values,
					SQLiteDatabase.CONFLICT_REPLACE)
				updatedLocalItemDetail
			}
			is NetworkResult.Failure -> {
				throw networkResult.throwable
			}
		}
	}
}
