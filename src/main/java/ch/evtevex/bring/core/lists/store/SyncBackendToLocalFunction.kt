package ch.evtevex.bring.core.lists.store

import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.discounts.model.BringDiscountStores
import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderInteractor
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer

class SyncBackendToLocalFunction(private val owner: Any) : BiFunction<List<String>, List<BringUserList>, List<BringUserList>>, Consumer<BringDiscountStores>{
	override fun apply(allListsBefore: List<String>, bringUserListsFromBackend: List<BringUserList>): List<BringUserList> {
		val bringListSyncHelper = (owner as BringLocalListStore).bringListSyncHelper
		with(bringListSyncHelper){
				crashReporting.log("persistBringUserList() all lists before: $allListsBefore")
				crashReporting.log("persistBringUserList() userListsFromBackend: " + bringUserListsFromBackend.map(BringUserList::listUuid))

				// An empty backend answer is only reported, so it never deletes every local list.
				if (bringUserListsFromBackend.isEmpty()) {
					crashReporting.report(IllegalStateException("user lists from backend is empty"))
				} else {
					// Lists known before but absent from the backend result are removed locally.
					val listsToRemove = allListsBefore.filter{ listBefore -> bringUserListsFromBackend.none { it.listUuid == listBefore }}
					// Upserts and removals commit together. If an exception skips
					// setTransactionSuccessful, endTransaction in finally rolls all of them back.
					database.beginTransaction()
					try {

						bringListSyncHelper.bringUserListDao.addOrUpdateAll(bringUserListsFromBackend)

						listsToRemove.forEach { listUuid ->
							bringListSyncHelper.bringUserListDao.database.delete("USER_LIST", "listUuid=?", arrayOf(listUuid))

							bringListSyncHelper.localUserStore.exitFromBringList(listUuid)
						}
						database.setTransactionSuccessful()
						} finally {
							database.endTransaction()
						}
					}
				return bringUserListsFromBackend // could be empty
			}
		}

	/**
	 * Dismisses the progress dialog; owner must be the store finder interactor.
	 */
	override fun accept(stores: BringDiscountStores) {
		(owner as BringDiscountStoreFinderInteractor).navigator.activity.dismissProgressDialog()
	}
}
