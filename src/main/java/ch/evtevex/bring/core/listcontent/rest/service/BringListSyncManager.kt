/*
 * Coordinates local edits to shopping lists with their sync against the server. The edit methods
 * write a change into the local store, queue a pending request for it and ask the item service to
 * send queued requests, all on the IO scheduler. The sync methods send those pending requests and
 * fetch the server content. They then write the list's status row and merge the server list into
 * the local content. Finally they emit on a relay shared by all lists. Local removals and merges
 * lock the same store object, so they cannot interleave.
 */
package ch.evtevex.bring.core.listcontent.rest.service

import android.content.ContentValues
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemAttribute
import ch.evtevex.bring.core.listcontent.model.BringServerList
import ch.evtevex.bring.core.listcontent.store.BringLocalShoppingListStore
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.common.location.model.GeoLocation
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import timber.log.Timber

@Singleton
class BringListSyncManager @Inject constructor(val listItemService: BringListItemService,
                                               val localShoppingListStore: BringLocalShoppingListStore,
                                               val bringUserSettings: BringUserSettings,
                                               val crashReporting: BringCrashReporting
) {
    /**
     * Receives true after every successful sync of any list; a PublishRelay keeps no value, so
     * subscribers only see syncs that finish after they subscribe.
     */
    val listContentUpdatesOfAllLists = PublishRelay.create<Boolean>()

    /**
     * Nothing happens until the returned Single is subscribed; it then succeeds with true once the
     * removal is stored locally and queued. The update methods below, by contrast, start
     * themselves.
     */
    fun removeItems(listUuid: String, itemsToRemove: List<BringItem>, currentLocation: Optional<GeoLocation>): Single<Boolean> {
        return Single.fromCallable {
            // Same lock as the merge in sendPendingRequestsAndSyncList, so a removal cannot run
            // halfway through a server merge; queuing the request happens after the lock is
            // released.
            synchronized(localShoppingListStore) {
                localShoppingListStore.listDao.removePurchaseAndRecentlyItems(listUuid, itemsToRemove)
                for (item in itemsToRemove) {
                    Timber.d("removeItem, listUuid: $listUuid, item: $item")
                }
            }
            val location = if (currentLocation.isPresent) currentLocation.get() else null
            // Queues a single request for all items, passing newItem false and no changed item;
            // each removed item is described by its uuid, itemId and specification.
            localShoppingListStore.storeBringListPendingRequest(listUuid, false, null, itemsToRemove.map { BringLocalShoppingListStore.RemovableItem(it.uuid, it.itemId, it.specification) }, location)
            listItemService.triggerSendPendingRequests()
            true
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Starts at once and discards the result, so callers cannot observe completion or failure.
     */
    fun sendBringItemAndItemAttributeUpdate(listUuid: String, newItem: Boolean, changedItem: BringItem, currentLocation: Optional<GeoLocation>, attributes: List<BringItemAttribute>) {
        Single.fromCallable<Any> {
            val updateData = localShoppingListStore.persistBringItemSelection(changedItem, listUuid, newItem)
            localShoppingListStore.storeBringListPendingRequest(listUuid, newItem, changedItem, updateData, currentLocation.orElse(null))
            // One attribute request per attribute, queued after the item request; an empty list
            // queues none.
            for (attribute in attributes) {
                localShoppingListStore.storeBringListAttributeChangePendingRequest(listUuid, changedItem, attribute)
            }
            listItemService.triggerSendPendingRequests()
            true
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Same flow as sendBringItemAndItemAttributeUpdate, without attribute requests.
     */
    fun sendBringItemUpdate(listUuid: String, newItem: Boolean, changedItem: BringItem, currentLocation: Optional<GeoLocation>) {
        Single.fromCallable<Any> {
            val updateData = localShoppingListStore.persistBringItemSelection(changedItem, listUuid, newItem)
            localShoppingListStore.storeBringListPendingRequest(listUuid, newItem, changedItem, updateData, currentLocation.orElse(null))
            listItemService.triggerSendPendingRequests()
            true
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    private fun sendPendingRequestsAndSyncList(listUuid: String): Single<BringServerList> {
        return listItemService.sendPendingRequestsAndGetCurrentListContentSingle(listUuid, DateTime.now())
                .doOnSuccess { serverList: BringServerList ->
                    // store the list status, inserting the list row if it does not exist yet
                    val serverListUuid = serverList.listUuid
                    val status = serverList.status
                    val listDao = localShoppingListStore.listDao
                    val briteDatabase = listDao.briteDatabase
                    val cursor = listDao.database.rawQuery("SELECT status from BRING_LIST where uuid=?", arrayOf(serverListUuid))
                    // The list row is inserted when absent, otherwise only its status column is
                    // updated; the cursor is closed in both branches before writing.
                    if (cursor.count == 0) {
                        val values = ContentValues()
                        values.put("uuid", serverListUuid)
                        values.put("status", status.name)
                        cursor.close()
                        briteDatabase.insert("BRING_LIST", values)
                    } else {
                        val values = ContentValues()
                        values.put("status", status.name)
                        cursor.close()
                        briteDatabase.update("BRING_LIST", values, "uuid=?", serverListUuid)
                    }
                    synchronized(localShoppingListStore) {
                        Timber.d("processNewServerList, serverList: $serverList")
                        // The merge takes the stored local list, the server list and the current
                        // new-item flags; the resulting purchase and recently lists replace the
                        // local items.
                        val localContent = localShoppingListStore.mergeServerWithLocalList(
                                localShoppingListStore.loadLocalBringList(serverListUuid),
                                serverList,
                                localShoppingListStore.listDao.getCurrentNewItemFlags(serverListUuid))
                        localShoppingListStore.listDao.addPurchaseAndRecentlyItems(serverListUuid, localContent.purchase, localContent.recently)
                        val allItems = localContent.purchase + localContent.recently
                        // legacy mode is switched off once every item carries a uuid
                        if (allItems.all { !it.uuid.isNullOrBlank() }) {
                            Timber.i("all items of list $serverListUuid have uuid's --> disabling legacy mode")
                            val preferences = localShoppingListStore.userSettings.preferences
                            val key = BringPreferenceKey.LIST_ITEM_LEGACY_MODE_ENABLED
                            // Reads the per-list map, sets this list's entry to "false" (adding
                            // the pair replaces any earlier value for the same key), and writes
                            // the whole map back, keeping other lists' entries.
                            preferences.writeMapPreference(key,
                                    preferences.readMapPreference(key, emptyMap<String, String>()) + Pair(serverListUuid, "false"))
                        }
                    }
                    // Emitted only after the store is updated, so subscribers reading the store
                    // see the merged content.
                    listContentUpdatesOfAllLists.accept(true)
                }
    }

    fun syncCurrentList(): Single<BringServerList> {
        val currentListUuid = bringUserSettings.bringListUuid
        // Without a current list the Single fails with IllegalStateException instead of syncing.
        return if (currentListUuid != null) {
            sendPendingRequestsAndSyncList(currentListUuid)
        } else {
            Single.error(IllegalStateException("no current Bring! list to sync"))
        }
    }

    fun syncList(listUuid: String): Single<BringServerList> {
        return sendPendingRequestsAndSyncList(listUuid)
                .doOnError { throwable: Throwable ->
                    // IOExceptions are not sent to crash reporting
                    if (throwable !is IOException) {
                        crashReporting.logAndReport(throwable, "failed to sync bring list")
                    }
                }
    }
}
