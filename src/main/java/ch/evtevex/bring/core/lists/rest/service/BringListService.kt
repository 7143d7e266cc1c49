package ch.evtevex.bring.core.lists.rest.service

import ch.evtevex.bring.core.lists.rest.retrofit.RetrofitBringListService
import ch.evtevex.bring.core.lists.rest.retrofit.response.ExitFromBringListResponse
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Talks to the backend about the lists of a user: loading, creating, renaming and leaving them.
 * The Retrofit service stays reachable for callers that use it directly.
 */
class BringListService @Inject constructor(@JvmField val retrofitBringListService: RetrofitBringListService) {

	/**
	 * The lists of the user, in the order the backend returns them, each with an item count of 0.
	 */
	fun loadListsForUser(userUuid: String): Single<List<BringUserList>> {
		return retrofitBringListService.loadListsForUserRx(userUuid)
			.map(BringListServiceLoadListsForUserToUserLists)
	}

	/**
	 * Creates a list on the backend and emits it with the uuid the backend gave it.
	 */
	fun createUserBringList(userUuid: String, listName: String, listTheme: String): Single<BringUserList> {
		return retrofitBringListService.createUserBringList(userUuid, listName, listTheme)
			.map { response -> BringUserList(response.nordaDexListUUID(), listName, listTheme, 0) }
	}

	/**
	 * True when the backend took the new name and theme; a failure of any kind gives false.
	 */
	fun updateBringList(listUuid: String, listName: String, listTheme: String): Single<Boolean> {
		return retrofitBringListService.updateBringListMetaData(listUuid, listName, listTheme)
			.mapNetworkResponse({ this }, "")
			.map(BringListServiceUpdateBringListIsSuccess)
	}

	/**
	 * Takes the user out of the list; the response names the list the user continues with.
	 */
	fun exitFromBringList(listUuid: String, userUuid: String): Single<NetworkResult<ExitFromBringListResponse>> {
		return retrofitBringListService.exitFromBringList(listUuid, userUuid)
			.mapNetworkResponse { this }
	}

	/**
	 * Removes the member with [victimUserPublicUuid] from the list; true when the backend did so.
	 */
	fun removeFromBringList(listUuid: String, userUuid: String, victimUserPublicUuid: String): Single<Boolean> {
		return retrofitBringListService.removeFromBringList(listUuid, userUuid, victimUserPublicUuid)
			.mapNetworkResponse(BringListServiceExitResponseIdentity())
			.map(BringListServiceRemoveFromBringListIsSuccess)
	}
}
