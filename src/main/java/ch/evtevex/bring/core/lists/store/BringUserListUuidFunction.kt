/*
 * Maps a list to its uuid, so list creation emits only the new list's uuid.
 */
package ch.evtevex.bring.core.lists.store

import ch.evtevex.bring.core.model.BringUserList
import io.reactivex.rxjava3.functions.Function

object BringUserListUuidFunction : Function<BringUserList, String> {
	override fun apply(bringUserList: BringUserList): String {
		return bringUserList.listUuid
	}
}
