/*
 * After a successful network result, deletes the list locally from both the content and user-list
 * tables; other results change nothing.
 */
package ch.evtevex.bring.core.lists.store

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Consumer

class ExitBringListConsumer(private val store: BringLocalListStore, private val listUuid: String) : Consumer<NetworkResult<*>> {
	@Throws(Exception::class)
	override fun accept(result: NetworkResult<*>) {
		if (result is NetworkResult.Success<*>) {
			val bringListDao = store.bringListDao
				// The content table keys rows by uuid, the user-list table by listUuid.
				bringListDao.briteDatabase.delete("BRING_LIST", "uuid=?", *arrayOf(listUuid))

			store.bringUserListDao.database.delete("USER_LIST","listUuid=?", arrayOf(listUuid))
		}
	}
}
