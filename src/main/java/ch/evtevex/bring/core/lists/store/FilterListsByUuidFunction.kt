/*
 * Keeps only the lists whose uuid equals the given one; if none match, the result is empty and
 * nothing gets stored or synced.
 */
package ch.evtevex.bring.core.lists.store

import ch.evtevex.bring.core.model.BringUserList
import io.reactivex.rxjava3.functions.Function

class FilterListsByUuidFunction(private val listUuid: String) : Function<List<BringUserList>, List<BringUserList>> {
	override fun apply(list: List<BringUserList>): List<BringUserList> {
		return list.filter { userList -> userList.listUuid == listUuid }
	}
}
