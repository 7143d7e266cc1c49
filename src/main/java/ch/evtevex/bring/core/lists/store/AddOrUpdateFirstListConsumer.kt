/*
 * Side-effect consumer that writes the first list of an emitted batch to the local user-list
 * table.
 */
package ch.evtevex.bring.core.lists.store

import ch.evtevex.bring.core.model.BringUserList
import io.reactivex.rxjava3.functions.Consumer

class AddOrUpdateFirstListConsumer(private val store: BringLocalListStore) : Consumer<List<BringUserList>> {
	@Throws(Exception::class)
	override fun accept(bringUserLists: List<BringUserList>) {
		val userList = bringUserLists.firstOrNull()
		// An empty batch writes nothing.
		if (userList != null) {
			store.bringUserListDao.addOrUpdate(userList)
		}
	}
}
