/*
 * Keeps a local copy of each shopping list's purchase and recently items in the database, merges
 * it with server lists, and records pending change requests for later sending. Reads come either
 * from a reactive query that re-runs when either item table changes or from a one-shot load.
 * Selection writes move an item from one table to the other inside a transaction and trim the
 * recently table. The trimmed rows come back as RemovableItem values, the type
 * storeBringListPendingRequest takes for remove requests. Per list, user settings choose legacy
 * mode, where rows are matched by key instead of uuid and pending requests carry an empty uuid.
 */
package ch.evtevex.bring.core.listcontent.store

import android.content.ContentValues
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemAttribute
import ch.evtevex.bring.core.listcontent.model.BringPendingChangeRequest
import ch.evtevex.bring.core.listcontent.model.BringPendingChangeRequest.BringPendingAttributeChangeRequest
import ch.evtevex.bring.core.listcontent.model.BringPendingChangeRequest.BringPendingListChangeRequest
import ch.evtevex.bring.core.listcontent.model.BringServerList
import ch.evtevex.bring.core.listcontent.model.BringServerListItem
import ch.evtevex.bring.core.listcontent.persistence.BringListDao
import ch.evtevex.bring.core.listcontent.persistence.BringPendingAttributeChangeRequestDao
import ch.evtevex.bring.core.listcontent.persistence.BringPendingListChangeRequestDao
import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringBatchUpdateOperation
import ch.evtevex.bring.core.listcontent.store.reducer.PersistedListReducer
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.utils.extensions.toIndexMap
import ch.evtevex.bring.utils.rx.toV3
import ch.evtevex.common.location.model.GeoLocation
import io.reactivex.rxjava3.core.Observable
import org.joda.time.DateTime
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * The synchronized methods lock on this instance, which the injector shares as one;
 * maxItemsInRecently is the cap handed to removeOverflowItems after each move to recently.
 */
@Singleton
class BringLocalShoppingListStore @Inject constructor(
		val listDao: BringListDao,
		val pendingListChangeRequestDao: BringPendingListChangeRequestDao,
		val pendingAttributeChangeRequestDao: BringPendingAttributeChangeRequestDao,
		val userSettings: BringUserSettings,
		@Named("maxItemsInRecently") private val maxItemsInRecently: Int
) {
	
	/**
	 * Both tables are watched, so a write to either re-runs the query. Only purchase rows come
	 * from the watched cursor; recently rows and the last-shopping-activity timestamp are read
	 * fresh inside map on each emission and packed with them into a PersistedListReducer.
	 */
	fun observeLocalBringListChanges(listUuid: String): Observable<PersistedListReducer> {
		return listDao.briteDatabase.createQuery(
				listOf("BRING_LIST_PURCHASE_ITEMS", "BRING_LIST_RECENTLY_ITEMS"),
				"SELECT uuid, `key`, name, specification, attributes, lastModification, userItem, newItem FROM BRING_LIST_PURCHASE_ITEMS WHERE listUuid=?",
				listUuid
		)
				.mapToOneOrDefault({ cursor -> listDao.bringItemMapper.mapAll(cursor) }, emptyList())
				.onErrorReturnItem(emptyList())
				.toV3()
				.map { purchase: List<BringServerListItem> ->
					PersistedListReducer(
							purchase,
							listDao.bringItemMapper.mapAll(listDao.database.rawQuery("SELECT listUuid, uuid, `key`, name, specification, attributes, lastModification, userItem FROM BRING_LIST_RECENTLY_ITEMS WHERE listUuid=?", arrayOf(listUuid))),
							DateTime(userSettings.preferences.preferences.getLong("last-shopping-activity-timestamp#$listUuid", 0L))
					)
				}
				.doOnError { e: Throwable? -> Timber.e(e, "An error occurred while trying to reduce local list") }
				.doOnSubscribe { Timber.d("Observing local list changes") }
	}
	
	/**
	 * One-shot, blocking read under the instance lock, using the same columns as the reactive
	 * query: newItem only for purchase rows, listUuid only for recently rows.
	 */
	@Synchronized
	fun loadLocalBringList(listUuid: String): BringLocalListContent {
		Timber.d("loadLocalBringList, bringListUuid: $listUuid")
		return BringLocalListContent(
				purchase = listDao.bringItemMapper.mapAll(listDao.database.rawQuery("SELECT uuid, `key`, name, specification, attributes, lastModification, userItem, newItem FROM BRING_LIST_PURCHASE_ITEMS WHERE listUuid=?", arrayOf(listUuid))),
				recently = listDao.bringItemMapper.mapAll(listDao.database.rawQuery("SELECT listUuid, uuid, `key`, name, specification, attributes, lastModification, userItem FROM BRING_LIST_RECENTLY_ITEMS WHERE listUuid=?", arrayOf(listUuid)))
		)
	}
	
	data class BringLocalListContent(
			val purchase: List<BringServerListItem>,
			val recently: List<BringServerListItem>
	)
	
	/**
	 * Builds each merged list from its own local list, the matching server list and the other
	 * server list as opponent. It only computes and does not write to the database. Purchase items
	 * get isNewItem from currentNewItemFlags by uuid, so an item with no recorded flag becomes
	 * new; recently items pass through unchanged.
	 */
	internal fun mergeServerWithLocalList(localListContent: BringLocalListContent, serverList: BringServerList, currentNewItemFlags: Map<String, Boolean>): BringLocalListContent {
		val listUuid = serverList.listUuid
		/**
		 * Both local lists are combined so that a server item already stored in either table is
		 * treated as known, not as new.
		 */
		val localList = localListContent.purchase + localListContent.recently
		
		val mergedPurchaseList = updateLocalItemsWithServerList(
				localListContent.purchase,
				serverList.serverPurchaseItems,
				serverList.serverRecentlyItems,
				localList,
				serverList.syncDate
		) { item: BringServerListItem ->
			// items without a known flag count as new
			item.copy(isNewItem = currentNewItemFlags[item.uuid] ?: true)
		}
		
		val mergedRecentlyList = updateLocalItemsWithServerList(
				localListContent.recently,
				serverList.serverRecentlyItems,
				serverList.serverPurchaseItems,
				localList,
				serverList.syncDate
		) { it }
		
		Timber.d("persisted items for list $listUuid")
		
		return BringLocalListContent(
				mergedPurchaseList,
				mergedRecentlyList
		)
	}
	
	/**
	 * Merges in three steps, with a sync time of 10:00 as example. Local items modified at or
	 * after 10:00 are always kept. Older ones are kept only if equal to a target item and to no
	 * opponent item, so one last changed at 09:00 and gone from the server is dropped. Each server
	 * item whose uuid is unknown locally is appended. One whose local copy is 10:00 or later is
	 * skipped in favour of the local copy. Otherwise it replaces the local copy. Finally transform
	 * is applied and the list is sorted.
	 */
	private fun updateLocalItemsWithServerList(
			localItems: List<BringServerListItem>,
			targetItems: List<BringServerListItem>,
			opponentListItems: List<BringServerListItem>,
			localList: List<BringServerListItem>,
			serverSyncDate: DateTime,
			transform: (BringServerListItem) -> BringServerListItem
	): List<BringServerListItem> {
		val mergedList = mutableListOf<BringServerListItem>()
		// local items older than the sync are only kept if the server still has them on this list and not on the other one
		outer@ for (localLocalItem in localItems) {
			// An item changed locally since the last sync is not yet known to the server, so its
			// absence from the server list does not mean it was removed.
			if (localLocalItem.lastModification.isBefore(serverSyncDate)) {
				if (targetItems.none { localLocalItem == it }) {
					continue@outer
				}
				// An item equal to one on the other server list has moved there and belongs in the
				// other merged list.
				if (opponentListItems.any { localLocalItem == it }) {
					continue@outer
				}
			}
			mergedList.add(localLocalItem)
		}
		var mergedLocalList: List<BringServerListItem> = mergedList
		// Positions of the kept local items, used for the final ordering.
		val localLocalIndex = mergedList.toIndexMap()
		for (serverItem in targetItems) {
			// Searches both local lists, so an item that moved between tables still counts as
			// known.
			val persistedItem = localList.firstOrNull { it.uuid == serverItem.uuid }
			if (persistedItem == null) {
				Timber.v("item ${serverItem.itemId} (${serverItem.uuid} new from server")
				mergedLocalList = mergedLocalList + serverItem
				continue
			}
			val holdAnnotation = persistedItem.attributes
			if (!persistedItem.lastModification.isBefore(serverSyncDate)) {
				Timber.v("item ${serverItem.itemId} (${serverItem.uuid} newer on: local")
				continue
			}
			Timber.v("item ${serverItem.itemId} (${serverItem.uuid} newer on: server")
			val serverItemAttributes = serverItem.attributes
			// After the first loop any older local item still present equals a target item, so
			// this removes that copy before the server version is added, avoiding a duplicate.
			mergedLocalList = mergedLocalList.filter { it != serverItem }
			
			// keep local attributes of a type the server item does not have
			if (holdAnnotation.isNotEmpty()) {
				// Attributes are matched by runtime class. If local has two attribute types and
				// the server item only one of them, the result is the server attributes plus the
				// local attribute of the missing type.
				val serverAttrClasses = serverItemAttributes.map { attr -> attr::class }.toSet()
				val missing = holdAnnotation.filter { attr -> attr::class !in serverAttrClasses }
				if (missing.isNotEmpty()) {
					mergedLocalList = mergedLocalList + serverItem.copy(attributes = serverItemAttributes + missing)
					continue
				}
			}
			mergedLocalList = mergedLocalList + serverItem
		}
		val newList = mergedLocalList.map(transform)
		// Kotlin's sortedBy is stable and orders null keys first, so any item with no recorded
		// position comes before the positioned ones, in its appended order.
		return newList.sortedBy { localLocalIndex[it] }
	}
	
	/**
	 * Chooses the storage mode per list, then copies the rows trimmed from recently into
	 * RemovableItem values. A move to purchase always yields an empty list.
	 */
	@Synchronized
	internal fun persistBringItemSelection(changedItem: BringItem, listUuid: String, toPurchase: Boolean): ArrayList<RemovableItem> {
		Timber.d("persistBringItemSelection, listUuid: $listUuid, toPurchase: $toPurchase, item: $changedItem")
		
		val removedRecentItems = if (userSettings.isListItemLegacyModeEnabled(listUuid)) {
			Timber.i("persisting item in legacy mode")
			persistBringItemSelectionLegacyInternal(changedItem, listUuid, toPurchase)
		} else {
			Timber.i("persisting item in normal mode")
			persistBringItemSelectionInternal(changedItem, listUuid, toPurchase)
		}
		
		val removedRecentItems2 = ArrayList<RemovableItem>(removedRecentItems.size)
		for (item in removedRecentItems) {
			removedRecentItems2.add(RemovableItem(item.uuid, item.itemId, item.specification))
		}
		return removedRecentItems2
	}
	
	data class RemovableItem(
			val uuid: String?,
			val itemId: String,
			val specification: String
	)
	
	/**
	 * Normal mode identifies rows by uuid and needs a non-null uuid; a null uuid throws inside the
	 * transaction, which is then ended without being marked successful.
	 */
	private fun persistBringItemSelectionInternal(item: BringItem, listUuid: String, toPurchase: Boolean): List<BringServerListItem> {
		
		var persistItem = item
		val itemUuid = item.uuid
		// an item without attributes takes over the attributes already stored for it
		if (itemUuid != null && item.attributes.isEmpty()) {
			val attr = (listDao.nordaDexItemByUuid("BRING_LIST_PURCHASE_ITEMS", listUuid, itemUuid)
					?: listDao.nordaDexItemByUuid("BRING_LIST_RECENTLY_ITEMS", listUuid, itemUuid))?.attributes
			persistItem = item.copy(attributes = attr ?: emptyList())
		}
		
		val uuid = persistItem.uuid
		return if (toPurchase) {
			val briteDatabase = listDao.briteDatabase
			val transaction = briteDatabase.newTransaction()
			try {
				// Deleting from both tables before inserting leaves at most one row per list and
				// uuid across the two tables.
				briteDatabase.delete("BRING_LIST_RECENTLY_ITEMS", "listUuid=? AND uuid=?", listUuid, uuid!!)
				briteDatabase.delete("BRING_LIST_PURCHASE_ITEMS", "listUuid=? AND uuid=?", listUuid, uuid)
				briteDatabase.insert("BRING_LIST_PURCHASE_ITEMS", listDao.bringItemMapper.mapToContentValues(persistItem).apply {
					put("listUuid", listUuid)
					// Items placed in purchase by this method are stored as not new.
					put("newItem", 0)
				})
				transaction.markSuccessful()
			} catch (e: Throwable) {
				Timber.e(e, "Error during transaction")
				throw e
			} finally {
				transaction.end()
			}
			emptyList()
		} else {
			val maxItemsInRecently = maxItemsInRecently
			val briteDatabase = listDao.briteDatabase
			val transaction = briteDatabase.newTransaction()
			try {
				briteDatabase.delete("BRING_LIST_PURCHASE_ITEMS", "listUuid=? AND uuid=?", listUuid, uuid)
				briteDatabase.delete(
						"BRING_LIST_RECENTLY_ITEMS", "listUuid=? AND uuid=?", listUuid, uuid!!
				)
				briteDatabase.insert("BRING_LIST_RECENTLY_ITEMS", listDao.bringItemMapper.mapToContentValues(persistItem).apply {
					put("listUuid", listUuid)
				})
				// Trimming runs in the same transaction, so it is undone together with the insert
				// if anything fails before markSuccessful.
				val removedItems = listDao.removeOverflowItems(maxItemsInRecently, listUuid)
				transaction.markSuccessful()
				removedItems
			} catch (e: Throwable) {
				Timber.e(e, "Error during transaction")
				throw e
			} finally {
				transaction.end()
			}
		}
	}
	
	/**
	 * Same flow as normal mode, but rows are matched by the key column holding itemId, values come
	 * from the legacy mapper, and no stored attributes are carried over.
	 */
	private fun persistBringItemSelectionLegacyInternal(item: BringItem, listUuid: String, toPurchase: Boolean): List<BringServerListItem> {
		return if (toPurchase) {
			val briteDatabase = listDao.briteDatabase
			val transaction = briteDatabase.newTransaction()
			try {
				briteDatabase.delete("BRING_LIST_RECENTLY_ITEMS", "listUuid=? AND key=?", listUuid, item.itemId)
				briteDatabase.delete("BRING_LIST_PURCHASE_ITEMS", "listUuid=? AND key=?", listUuid, item.itemId)
				briteDatabase.insert("BRING_LIST_PURCHASE_ITEMS", listDao.bringItemMapper.mapToContentValuesLegacy(item).apply {
					put("listUuid", listUuid)
					put("newItem", 0)
				})
				transaction.markSuccessful()
			} catch (e: Throwable) {
				Timber.e(e, "Error during transaction")
				throw e
			} finally {
				transaction.end()
			}
			emptyList()
		} else {
			val maxItemsInRecently = maxItemsInRecently
			val briteDatabase = listDao.briteDatabase
			val transaction = briteDatabase.newTransaction()
			try {
				briteDatabase.delete("BRING_LIST_PURCHASE_ITEMS", "listUuid=? AND key=?", listUuid, item.itemId)
				briteDatabase.delete("BRING_LIST_RECENTLY_ITEMS", "listUuid=? AND key=?", listUuid, item.itemId)
				briteDatabase.insert("BRING_LIST_RECENTLY_ITEMS", listDao.bringItemMapper.mapToContentValuesLegacy(item).apply {
					put("listUuid", listUuid)
				})
				val removedItems = listDao.removeOverflowItems(maxItemsInRecently, listUuid)
				transaction.markSuccessful()
				removedItems
			} catch (e: Throwable) {
				Timber.e(e, "Error during transaction")
				throw e
			} finally {
				transaction.end()
			}
		}
	}
	
	/**
	 * Groups requests by runtime class and issues one delete per table, built from the primary
	 * keys: keys 3 and 7 give "id IN (3, 7)". Requests without a key are skipped, and classes
	 * other than the two handled are ignored.
	 */
	fun removePendingRequestsForList(pendingRequests: List<BringPendingChangeRequest>) {
		pendingRequests
				.groupBy {
					it::class
				}
				.forEach {
					when (it.key) {
						BringPendingListChangeRequest::class -> pendingListChangeRequestDao.database.delete(
								"PENDING_LIST_CHANGE_REQUESTS",
								"id IN (" + it.value.mapNotNull { request -> request.primaryKey }.joinToString() + ")",
								arrayOf<String>()
						)
						BringPendingAttributeChangeRequest::class -> pendingAttributeChangeRequestDao.database.delete(
								"PENDING_ATTRIBUTE_CHANGE_REQUESTS",
								"id IN (" + it.value.mapNotNull { request -> request.primaryKey }.joinToString() + ")",
								arrayOf<String>()
						)
					}
				}
	}
	
	/**
	 * Serializes the attribute to JSON with the mapper's adapter and inserts the row directly. In
	 * normal mode a missing item uuid throws before anything is written.
	 */
	internal fun storeBringListAttributeChangePendingRequest(listUuid: String, itemToChange: BringItem, attribute: BringItemAttribute) {
		val legacyModeEnabled = userSettings.isListItemLegacyModeEnabled(listUuid)
		if (legacyModeEnabled) {
			Timber.i("persisting pending request in legacy mode")
		} else {
			Timber.i("persisting pending request in normal mode")
		}
		// Legacy requests carry an empty uuid; normal requests must have one.
		val uuid = (if (legacyModeEnabled) "" else itemToChange.uuid)!!
		Timber.i("stored ATTRIBUTE_CHANGE bring item request: ${itemToChange.identifier}")
		val bringPendingAttributeChangeRequest = BringPendingAttributeChangeRequest(
				timestamp = System.currentTimeMillis(),
				uuid = uuid,
				itemId = itemToChange.itemId,
				listUuid = listUuid,
				operation = BringBatchUpdateOperation.ATTRIBUTE_UPDATE,
				attribute = attribute
		)
		val pendingRequestMapper = pendingAttributeChangeRequestDao.pendingRequestMapper
		val values = ContentValues().apply {
			put("timestamp", bringPendingAttributeChangeRequest.timestamp)
			put("uuid", bringPendingAttributeChangeRequest.uuid)
			put("itemId", bringPendingAttributeChangeRequest.itemId)
			put("listUuid", bringPendingAttributeChangeRequest.listUuid)
			put("operation", bringPendingAttributeChangeRequest.operation.name)
			put("attribute", pendingRequestMapper.itemAttributeAdapter.toJson(bringPendingAttributeChangeRequest.attribute))
		}
		pendingAttributeChangeRequestDao.database.insert("PENDING_ATTRIBUTE_CHANGE_REQUESTS", null, values)
	}
	
	/**
	 * Writes at most one move request for item and one remove request per entry of itemsToRemove,
	 * all with the same location. With a null item only remove requests are written.
	 */
	internal fun storeBringListPendingRequest(listUuid: String, toPurchase: Boolean, item: BringItem?, itemsToRemove: List<RemovableItem>, location: GeoLocation?) {
		val legacyModeEnabled = userSettings.isListItemLegacyModeEnabled(listUuid)
		if (legacyModeEnabled) {
			Timber.i("persisting pending request in legacy mode")
		} else {
			Timber.i("persisting pending request in normal mode")
		}
		
		if (item != null) {
			val uuid = (if (legacyModeEnabled) "" else item.uuid)!!
			val identifier = item.identifier
			val specification = item.specification
			val itemId = item.itemId
			val toPurchaseId: String
			val toRecentlyId: String
			// Exactly one of the two target ids is filled, and that one marks the direction of the
			// move; the other stays empty.
			if (toPurchase) {
				toPurchaseId = itemId
				toRecentlyId = ""
				Timber.i("stored TO_PURCHASE bring item request: $identifier")
			} else {
				toPurchaseId = ""
				toRecentlyId = itemId
				Timber.i("stored TO_RECENTLY bring item request: $identifier")
			}
			pendingListChangeRequestDao.add(
					BringPendingListChangeRequest(
							timestamp = System.currentTimeMillis(),
							uuid = uuid,
							listUuid = listUuid,
							toPurchaseItemId = toPurchaseId,
							toRecentlyItemId = toRecentlyId,
							itemIdToRemove = "",
							specification = specification,
							location = location
					)
			)
		}
		
		for (removableItem in itemsToRemove) {
			// RemovableItem allows a null uuid, but in normal mode a null uuid throws here, after
			// any earlier requests have already been added.
			val uuid = (if (legacyModeEnabled) "" else removableItem.uuid)!!
			val itemIdToRemove = removableItem.itemId
			val detailsToRemove = removableItem.specification
			// A remove request leaves both move ids empty and names the item through
			// itemIdToRemove and its specification.
			val bringPendingListChangeRequest = BringPendingListChangeRequest(
					timestamp = System.currentTimeMillis(),
					uuid = uuid,
					listUuid = listUuid,
					toPurchaseItemId = "",
					toRecentlyItemId = "",
					itemIdToRemove = itemIdToRemove,
					specification = detailsToRemove,
					location = location
			)
			pendingListChangeRequestDao.add(bringPendingListChangeRequest)
			Timber.i("stored REMOVE bring item request: $bringPendingListChangeRequest")
		}
	}
	
}
