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
import io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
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
	fun finishSyncList(syncLists: SingleFlatMapObservable<*, BringUserList>): SingleDoOnSuccess<List<BringUserList>> {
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
			.map { sortLists(it) }
			.doOnSuccess { bringUserLists: List<BringUserList> ->
				for ((listUuid, listName, listTheme) in bringUserLists) {
					Timber.i("found user list: $listUuid - $listName -$listTheme")
				}
			}

		// Wrapped so the start is logged on subscribe and the end after success.
		return SingleDoOnSuccess(
			SingleDoOnSubscribe(syncedLists) { Timber.d("SYNCING BringUserLists...") },
			{ Timber.d("...SYNCING BringUserLists DONE") })

	}

}
