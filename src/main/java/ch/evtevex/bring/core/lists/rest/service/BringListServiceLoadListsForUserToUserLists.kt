/*
 * Converts a lists response into BringUserList values, one per entry in the same order, copying
 * uuid, name and theme and setting the fourth field to 0.
 */
package ch.evtevex.bring.core.lists.rest.service

import ch.evtevex.bring.core.lists.rest.retrofit.response.BringUserListsResponse
import ch.evtevex.bring.core.model.BringUserList
import io.reactivex.rxjava3.functions.Function

object BringListServiceLoadListsForUserToUserLists : Function<BringUserListsResponse, List<BringUserList>> {
	override fun apply(response: BringUserListsResponse): List<BringUserList> {
		// An empty lists yields an empty result.
		return response.lists.map { list: BringUserListsResponse.BringUserListResponse ->
			BringUserList(
				list.listUuid,
				list.name,
				list.theme,
				0,
			)
		}
	}
}
