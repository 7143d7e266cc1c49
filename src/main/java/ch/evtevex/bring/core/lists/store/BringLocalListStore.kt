package ch.evtevex.bring.core.lists.store

import ch.evtevex.bring.core.listcontent.persistence.BringListDao
import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager
import ch.evtevex.bring.core.lists.persistence.dao.BringUserListDao
import ch.evtevex.bring.core.lists.persistence.mapper.UserListMapper
import ch.evtevex.bring.core.lists.rest.service.BringListService
import ch.evtevex.bring.core.model.BringCurrentUserList
import ch.evtevex.bring.core.model.BringListStatus
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.utils.extensions.toIndexMap
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import timber.log.Timber

class BringLocalListStore @Inject constructor(
	val bringUserSettings: BringUserSettings,
	val bringListSyncManager: BringListSyncManager,
	val bringListService: BringListService,
	val bringLocalUserSettingsStore: BringLocalUserSettingsStore,
	val bringUserListDao: BringUserListDao,
	val bringListDao: BringListDao,
	val bringListSyncHelper: BringListSyncHelper,
) {

	/**
	 * [getCurrentBringList] and [getAllUserLists], read as properties.
	 */
	val currentBringList: BringCurrentUserList
		@JvmName("currentBringList") get() = getCurrentBringList()

	val allUserLists: List<BringUserList>
		@JvmName("allUserLists") get() = getAllUserLists()

	/**
	 * Falls back to a default "Home" list with an empty uuid and UNREGISTERED status when no list
	 * is usable.
	 */
	fun getCurrentBringList(): BringCurrentUserList {
		val currentListUuid = bringUserSettings.bringListUuid

		val currentUserList = getUserList(currentListUuid)
		// Both checks are needed: the stored uuid may be blank, or it may point to a row no longer
		// in USER_LIST.
		return if (currentListUuid.isNullOrBlank() || currentUserList == null) {
			BringCurrentUserList("", "Home", BringListStatus.UNREGISTERED, "ch.evtevex.bring.theme.home")
		} else {
			// Name and theme come from USER_LIST, while the status is read separately from the
			// list DAO.
			BringCurrentUserList(currentUserList.listUuid, currentUserList.listName, bringListDao.nordaDexListStatus(currentListUuid), currentUserList.listTheme)
		}
	}

	fun getAllUserLists(): List<BringUserList> {
		val cursor = bringUserListDao.database.rawQuery("SELECT listUuid, listName, listTheme from USER_LIST", null)
			val bringUserLists = UserListMapper.mapAll(cursor)

		return sortLists(bringUserLists)
	}

	/**
	 * Returns null for a null uuid or when no USER_LIST row matches. Otherwise the row comes back
	 * with its purchase count.
	 */
	fun getUserList(listUuid: String?): BringUserList? {

		listUuid?.let { listUuid ->
			val purchaseCount = bringListDao.purchaseCountStatement
			purchaseCount.bindString(1,listUuid)
			// The count query runs even when the list row turns out to be missing.
			val purchaseCountInteger = purchaseCount.simpleQueryForLong().toInt()
			val cursor = bringUserListDao.database.rawQuery("SELECT listUuid, listName, listTheme  FROM USER_LIST WHERE listUuid=?", arrayOf("$listUuid"))
			var availableBringUserList : BringUserList? = null
			// The cursor is closed on both branches, so no path leaves it open.
			if (cursor.count == 0){
				cursor.close()
			}
			else {
				cursor.moveToFirst()
				val availableListUuid = cursor.getString(cursor.getColumnIndex("listUuid"))
				val availableListName = cursor.getString(cursor.getColumnIndex("listName"))
				val availableListTheme = cursor.getString(cursor.getColumnIndex("listTheme"))
 				availableBringUserList = BringUserList(availableListUuid, availableListName, availableListTheme, 0)
				cursor.close()
			}

			// the stored list carries no count, so the unpurchased count is attached here
			return availableBringUserList?.let{BringUserList(it.listUuid, it.listName, it.listTheme, purchaseCountInteger)}
		}

		return null
	}

	/**
	 * The first list whose name matches, ignoring case, in the user's order.
	 */
	fun getUserListByName(listName: String?): BringUserList? {
		return getAllUserLists().find { it.listName.equals(listName, ignoreCase = true) }
	}

	/**
	 * Creates the list on the backend, stores it locally and emits its uuid.
	 */
	fun createNewBringListForExistingUser(bringUserUuid: String, listName: String, listTheme: String): Single<String> {
		return bringListService.createUserBringList(bringUserUuid, listName, listTheme)
			.doOnSuccess { bringUserListDao.addOrUpdate(it) }
			.map(BringUserListUuidFunction)
	}

	/**
	 * Renames the list and changes its theme on the backend; the local row follows only when the
	 * backend took the change.
	 */
	fun updateList(listUuid: String, listName: String, listTheme: String): Single<Boolean> {
		return bringListService.updateBringList(listUuid, listName, listTheme)
			.doOnSuccess(UpdateListNameConsumer(this, listUuid, listName, listTheme))
	}

	/**
	 * Loads the user's lists from the backend, stores them, removes the local lists the backend no
	 * longer has, and syncs the content of each list.
	 */
	fun sync(): Single<List<BringUserList>> {
		return finishSyncList(loadAndPersistListsFromBackend().flatMapObservable { Observable.fromIterable(it) })
	}

	/**
	 * Like [sync], but only the list with [listUuid] is stored and synced.
	 */
	fun sync(listUuid: String): Single<List<BringUserList>> {
		val userUuid = bringUserSettings.userIdentifier
		val listFromBackend = bringListService.loadListsForUser(userUuid)
			.map(FilterListsByUuidFunction(listUuid))
			.doOnSuccess(AddOrUpdateFirstListConsumer(this))
		return finishSyncList(listFromBackend.flatMapObservable { Observable.fromIterable(it) })
	}

	private fun loadAndPersistListsFromBackend(): Single<List<BringUserList>> {
		val userUuid = bringUserSettings.userIdentifier
		// The local uuids are read when the sync is subscribed, right before the backend answers
		// are compared with them.
		return Single.zip(
			Single.fromCallable { getAllUserLists().map { it.listUuid } },
			bringListService.loadListsForUser(userUuid),
			SyncBackendToLocalFunction(this)
		)
	}

	fun sortLists(bringUserLists: List<BringUserList>): List<BringUserList> {
		val rawUserListOrder = bringLocalUserSettingsStore.bringUserSettings.preferences.readStringListPreference(BringPreferenceKey.LIST_ORDER)
			.toIndexMap()
		// Uuids with no entry in the order map yield a null key, which sortedBy places first; ties
		// keep input order. With {b=0, a=1}, lists a, b, c come out as c, b, a.
		return bringUserLists.sortedBy { rawUserListOrder[it.listUuid] }
	}

	/**
	 * Each list is synced and its count replaced by the server's purchase item count. Results may
	 * arrive in any order, so they are sorted after collecting. One failed sync fails the whole
	 * Single.
	 */
	fun finishSyncList(syncLists: Observable<BringUserList>): Single<List<BringUserList>> {
		val syncedLists = syncLists
			.flatMapSingle { list ->
				bringListSyncManager.syncList(list.listUuid).map { serverList ->
					BringUserList(
						list.listUuid,
						list.listName,
						list.listTheme,
						serverList.serverPurchaseItems.size
					)
				}
			}
			.toList()
			.map(FinishSyncListFunction(this))
			.doOnSuccess { bringUserLists: List<BringUserList> ->
				for ((listUuid, listName, listTheme) in bringUserLists) {
					Timber.i("found user list: $listUuid - $listName -$listTheme")
				}
			}

		// The start is logged on subscribe and the end after success.
		return syncedLists
			.doOnSubscribe { Timber.d("SYNCING BringUserLists...") }
			.doOnSuccess { Timber.d("...SYNCING BringUserLists DONE") }

	}

}
