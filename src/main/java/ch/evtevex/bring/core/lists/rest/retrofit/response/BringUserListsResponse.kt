/*
 * Holds the body returned when a user's lists are loaded: one entry per list, with its UUID, name
 * and theme.
 */
package ch.evtevex.bring.core.lists.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringUserListsResponse(

	val lists: List<BringUserListResponse> = emptyList()
) {

	@Keep
	data class BringUserListResponse(

		val listUuid: String,

		val name: String,

		val theme: String
	)
}
