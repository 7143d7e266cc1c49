/*
 * Maps the backend's answer to leaving a list into the follow-up work. On success the user store
 * drops the list and the switcher moves on; on failure a SyncResult.Failure carrying the message
 * is returned and nothing local changes.
 */
package ch.evtevex.bring.core.lists

import ch.evtevex.bring.core.lists.rest.retrofit.response.ExitFromBringListResponse
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.utils.extensions.nullIfBlank
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ExitFromBringListMapper(private val manager: BringListsManager, private val listUuid: String) : Function<NetworkResult<ExitFromBringListResponse>, Single<SyncResult>> {
	override fun apply(result: NetworkResult<ExitFromBringListResponse>): Single<SyncResult> {
		return when (result) {
			is NetworkResult.Success -> {

				manager.localUserStore.exitFromBringList(listUuid)

				// A blank uuid from the response is passed to the switcher as null.
				val nextListUuid = result.data.bringListUUID.nullIfBlank()
				manager.listSwitcher.switchToListAndSync(nextListUuid)
			}
			is NetworkResult.Failure -> Single.just(SyncResult.Failure(RuntimeException(result.message)))
		}
	}
}
