/*
 * Receives the local uuids read at subscribe time plus the backend's lists, and logs both to crash
 * reporting before any write.
 */
package ch.evtevex.bring.core.lists.store

import ch.evtevex.bring.core.model.BringUserList
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Stores the lists the backend returned and removes the local lists it no longer knows. Emits the
 * backend lists unchanged.
 */
class SyncBackendToLocalFunction(private val store: BringLocalListStore) : BiFunction<List<String>, List<BringUserList>, List<BringUserList>> {
	override fun apply(allListsBefore: List<String>, bringUserListsFromBackend: List<BringUserList>): List<BringUserList> {
		val bringListSyncHelper = store.bringListSyncHelper
		with(bringListSyncHelper){
				crashReporting.log("persistBringUserList() all lists before: $allListsBefore")
				crashReporting.log("persistBringUserList() userListsFromBackend: " + bringUserListsFromBackend.map(BringUserList::listUuid))
				// An empty backend answer is reported, not applied, so it never deletes local
				// lists.
				if (bringUserListsFromBackend.isEmpty()) {
					crashReporting.report(IllegalStateException("user lists from backend is empty"))
				} else {
					// Local uuids missing from the backend answer, e.g. before [a, b, c] and
					// backend [a, c] gives [b].
					val listsToRemove = allListsBefore.filter{ listBefore -> bringUserListsFromBackend.none { it.listUuid == listBefore }}
					// These writes are committed only if no exception escapes before
					// setTransactionSuccessful.
					database.beginTransaction()
					try {
						bringListSyncHelper.bringUserListDao.addOrUpdateAll(bringUserListsFromBackend)
						listsToRemove.forEach { listUuid ->
							bringListSyncHelper.bringUserListDao.database.delete("USER_LIST", "listUuid=?", arrayOf(listUuid))
							bringListSyncHelper.localUserStore.exitFromBringList(listUuid)
						}
						database.setTransactionSuccessful()
						} finally {
							// Runs even on failure, rolling back when the transaction was not
							// marked successful.
							database.endTransaction()
						}
					}
				return bringUserListsFromBackend // could be empty
			}
		}
}
