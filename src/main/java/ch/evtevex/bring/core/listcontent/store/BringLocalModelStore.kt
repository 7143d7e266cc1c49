package ch.evtevex.bring.core.listcontent.store

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringPendingRequest
import ch.evtevex.bring.core.listcontent.model.BringServerList
import ch.evtevex.bring.core.listcontent.persistence.BringListDao
import ch.evtevex.bring.core.listcontent.persistence.BringPendingRequestDao
import ch.evtevex.bring.core.lists.persistence.dao.BringUserListDao
import ch.evtevex.bring.core.model.BringListStatus
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.model.BringGeoLocation
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class handles the local model store: the persisted [BringLocalListContent] of the lists
 * and the pending requests which still have to be sent.
 */
@Singleton
class BringLocalModelStore @Inject constructor(
    private val listDao: BringListDao,
    private val userListDao: BringUserListDao,
    private val pendingRequestDao: BringPendingRequestDao,
    private val userSettings: BringUserSettings
) {


    /**
     * Data class which holds a local instance of the [BringItem]s of a [BringUserList].
     */
    data class BringLocalListContent(val purchase: List<BringItem>, val recently: List<BringItem>)


    /**
     * Reads the database for the [BringLocalListContent] of the [BringUserList]
     * which has the corresponding [listUuid].
     */
    @Synchronized fun loadLocalBringList(listUuid: String): BringLocalListContent {
        Timber.d("loadLocalBringList, bringListUuid: $listUuid")

        val purchaseBringItems = listDao.getAllPurchaseItems(listUuid)
        /**
         * Recently items are read in reverse order; getAllLocalLists reads them the same way.
         */
        val recentlyBringItems = listDao.getAllRecentlyItemsInReverseOrder(listUuid)

        return BringLocalListContent(purchaseBringItems, recentlyBringItems)
    }


    /**
     * Stores the new selection of [BringItem] from a [BringUserList] in the database.
     */
    @Synchronized internal fun persistBringItemSelection(
        listUuid: String,
        toPurchase: Boolean,
        item: BringItem,
        removedRecentlyItem: BringItem?
    ) {
        Timber.d("persistBringItemSelection, listUuid: $listUuid, toPurchase: $toPurchase, item: $item, removedRecentlyItem: $removedRecentlyItem")

        // The mode is read on every call. Legacy DAO methods stay in use for this list until
        // processNewServerList disables legacy mode.
        if (userSettings.isListItemLegacyModeEnabled(listUuid)) {
            Timber.i("persisting item in legacy mode")
            persistBringItemSelectionLegacyInternal(toPurchase, listUuid, item, removedRecentlyItem)
        } else {
            Timber.i("persisting item in normal mode")
            persistBringItemSelectionInternal(toPurchase, listUuid, item, removedRecentlyItem)
        }
    }


    /**
     * Persists a pending [BringPendingRequest] for this [listUuid].
     */
    internal fun storeBringListPendingRequest(
        listUuid: String,
        toPurchase: Boolean,
        itemToChange: BringItem?,
        itemToRemove: BringItem?,
        currentLocation: BringGeoLocation?,
        senderDeviceToken: String
    ) {
        val legacyModeEnabled = userSettings.isListItemLegacyModeEnabled(listUuid)
        if (legacyModeEnabled) {
            Timber.i("persisting pending request in legacy mode")
        } else {
            Timber.i("persisting pending request in normal mode")
        }

        itemToChange?.let {
            // In legacy mode the request carries an empty uuid. Otherwise the item must have a
            // uuid, or !! throws NullPointerException before anything is stored.
            val uuid = when (legacyModeEnabled) {
                true -> ""
                false -> it.uuid!!
            }

            if (toPurchase) {
                // The item id's slot says what kind of request this is: the fourth argument marks
                // TO_PURCHASE, the fifth TO_RECENTLY, and the sixth REMOVE.
                val bringItemRequest = BringPendingRequest(uuid, listUuid, senderDeviceToken, it.itemId, "", "", it.specification, currentLocation, 0)
                pendingRequestDao.add(bringItemRequest)
                Timber.i("stored TO_PURCHASE bring item request: $bringItemRequest")
            } else {
                val bringItemRequest = BringPendingRequest(uuid, listUuid, senderDeviceToken, "", it.itemId, "", it.specification, currentLocation, 0)
                pendingRequestDao.add(bringItemRequest)
                Timber.i("stored TO_RECENTLY bring item request: $bringItemRequest")
            }
        }

        // When both items are given, two requests are stored, the change first and then the
        // removal.
        itemToRemove?.let {
            val uuid = when (legacyModeEnabled) {
                true -> ""
                false -> it.uuid!!
            }

            val bringItemRequest = BringPendingRequest(uuid, listUuid, senderDeviceToken, "", "", it.itemId, it.specification, currentLocation, 0)
            pendingRequestDao.add(bringItemRequest)
            Timber.i("stored REMOVE bring item request: $bringItemRequest")
        }
    }


    /**
     * Removes all pending requests from this [BringUserList].
     */
    fun removeAllPendingRequestsForList(listUuid: String) {
        pendingRequestDao.removeAllForList(listUuid)
    }


    /**
     * Gets a list of all pending [BringPendingRequest] requests.
     */
    fun getAllPendingRequests() = pendingRequestDao.getAll()


    /**
     * Updates the [BringListStatus] for this [BringUserList].
     */
    fun saveBringListStatus(listUuid: String, status: BringListStatus) {
        listDao.setBringListStatus(listUuid, status)
    }


    /**
     * The [serverList] describes an instance of a [BringUserList] which is received
     * from the remote server. It will compare it to the currently persisted
     * local list and merge those models upon result.
     */
    @Synchronized fun processNewServerList(serverList: BringServerList) {
        Timber.d("processNewServerList, serverList: $serverList")

        val bringListUuid = serverList.listUuid
        // Both methods are @Synchronized on the same instance, so this nested call re-enters the
        // held lock. Load, merge and rewrite then run as one step that no concurrent selection or
        // removal can interleave with.
        val localListContent = loadLocalBringList(bringListUuid)
        val currentNewItemFlags = listDao.getCurrentNewItemFlags(bringListUuid)

        val mergedContent = mergeServerWithLocalList(localListContent, serverList, currentNewItemFlags)

        // The stored content is wiped and rewritten from the merge result. The new-item flags were
        // read beforehand and are carried on the merged items, so clearing the rows does not lose
        // them.
        listDao.removeAllPurchaseItems(bringListUuid)
        listDao.removeAllRecentlyItems(bringListUuid)
        mergedContent.purchase.forEach { listDao.addPurchaseItem(bringListUuid, it, it.isNewItem) }
        mergedContent.recently.forEach { listDao.addRecentlyItem(bringListUuid, it) }

        (mergedContent.purchase + mergedContent.recently)
            .all { it.uuid.isNullOrBlank().not() }
            .let {
                // all() is true for an empty sequence, so a merged list with no items in either
                // part also disables legacy mode. Otherwise one null or blank uuid in either list
                // keeps it enabled.
                if (it) {
                    Timber.i("all items of list $bringListUuid have uuid's --> disabling legacy mode")
                    userSettings.disableListItemLegacyMode(bringListUuid)
                }
            }
    }


    /**
     * Sets [BringItem.isNewItem] for the current list [bringListUuid] to false.
     */
    @Synchronized fun resetNewItemFlagOnPurchaseItems(bringListUuid: String) {
        Timber.d("resetNewItemFlagOnPurchaseItems, bringListUuid: $bringListUuid")

        listDao.resetNewItemFlagOnPurchaseItems(bringListUuid)
    }


    /**
     * Removes an item from the [BringLocalModelStore]s [BringLocalListContent].
     */
    @Synchronized internal fun removeItem(listUuid: String, item: BringItem) {
        Timber.d("removeItem, listUuid: $listUuid, item: $item")

        listDao.removePurchaseItem(listUuid, item)
        listDao.removeRecentlyItem(listUuid, item)
    }


    /**
     * Merges the [BringServerList] (server) with the [BringLocalListContent] (local).
     */
    internal fun mergeServerWithLocalList(
        localListContent: BringLocalListContent,
        serverList: BringServerList,
        currentNewItemFlags: Map<String, Boolean?>
    ): BringLocalListContent {

        val bringListUuid = serverList.listUuid
        // These are mutable copies. The loops below iterate and look up against the unmodified
        // localListContent, so earlier removals never change later matches.
        val localPurchaseItems = localListContent.purchase.toMutableList()
        val localRecentItems = localListContent.recently.toMutableList()

        // handle deleted items
        localListContent.purchase.forEach { localItem ->
            if (serverList.serverPurchaseItems.none { serverItem -> serverItem.uuid == localItem.uuid }) {
                // we don't want to delete items locally which hasn't synced with the server yet.
                if (localItem.lastModification.isBefore(serverList.syncDate)) {
                    // remove from purchase items list
                    localPurchaseItems.removeAll { it.uuid == localItem.uuid }
                }
            }
        }

        localListContent.recently.forEach { localItem ->
            if (serverList.serverRecentlyItems.none { serverItem -> serverItem.uuid == localItem.uuid }) {
                // we don't want to delete items locally which hasn't synced with the server yet.
                if (localItem.lastModification.isBefore(serverList.syncDate)) {
                    // remove from recently items list
                    localRecentItems.removeAll { it.uuid == localItem.uuid }
                }
            }
        }

        // merge those models
        serverList.serverPurchaseItems.forEach { serverItem ->
            val localItem = (localListContent.purchase + localListContent.recently).firstOrNull { it.uuid == serverItem.uuid }
            if (localItem == null) {
                // this item wasn't available on the local list, so let's add it.
                localPurchaseItems.add(serverItem)
                Timber.v("purchase item ${serverItem.name} (${serverItem.uuid} new from server")
            } else {
                // isBefore is strict, so a local change stamped exactly at syncDate counts as
                // local and wins over the server copy.
                if (localItem.lastModification.isBefore(serverList.syncDate)) {
                    // local item was modified before the server sync date -> we treat the server item as the most actual one
                    Timber.v("purchase item ${serverItem.name} (${serverItem.uuid} newer on: server")
                    // Removing from both lists before adding keeps the item in exactly one list.
                    // It also drops duplicate rows with the same uuid.
                    localPurchaseItems.removeAll { it.uuid == serverItem.uuid }
                    localRecentItems.removeAll { it.uuid == serverItem.uuid }
                    localPurchaseItems.add(serverItem)
                } else {
                    // local item was modified after the server sync date -> we treat the local item as the most actual one (and do nothing in here)
                    Timber.v("purchase item ${serverItem.name} (${serverItem.uuid} newer on: local")
                }
            }
        }

        serverList.serverRecentlyItems.forEach { serverItem ->
            val localItem = (localListContent.purchase + localListContent.recently).firstOrNull { it.uuid == serverItem.uuid }
            if (localItem == null) {
                // this item wasn't available on the local list, so let's add it.
                localRecentItems.add(serverItem)
                Timber.v("recently item ${serverItem.name} (${serverItem.uuid} new from server")
            } else {
                if (localItem.lastModification.isBefore(serverList.syncDate)) {
                    // local item was modified before the server sync date -> we treat the server item as the most actual one
                    Timber.v("recently item ${serverItem.name} (${serverItem.uuid} newer on: server")
                    localPurchaseItems.removeAll { it.uuid == serverItem.uuid }
                    localRecentItems.removeAll { it.uuid == serverItem.uuid }
                    localRecentItems.add(serverItem)
                } else {
                    // local item was modified after the server sync date -> we treat the local item as the most actual one (and do nothing in here)
                    Timber.v("recently item ${serverItem.name} (${serverItem.uuid} newer on: local")
                }
            }
        }

        // Preserve the stored [BringItem.isNewItem] flags of purchase items (unknown ones are new),
        // recently items are never new.
        val purchaseItems = localPurchaseItems
            .map { it.copy(isNewItem = it.uuid?.let { currentNewItemFlags[it] } ?: true) }
        // Recently items are always stored with isNewItem false.
        val recentItems = localRecentItems
            .map { it.copy(isNewItem = false) }

        Timber.d("persisted items for list %s", bringListUuid)
        return BringLocalListContent(purchaseItems, recentItems)
    }

    private fun persistBringItemSelectionLegacyInternal(
        toPurchase: Boolean,
        listUuid: String,
        item: BringItem,
        removedRecentlyItem: BringItem?
    ) {
        // Removing from both lists before adding leaves the item in exactly one list, without
        // duplicates. Items moved to purchase by a local selection are never flagged as new.
        if (toPurchase) {
            // Item should get added to the purchase list:
            // but first remove it from both lists
            listDao.removeRecentlyItemLegacy(listUuid, item)
            listDao.removePurchaseItemLegacy(listUuid, item)
            // add to purchase list
            listDao.addPurchaseItemLegacy(listUuid, item, isNewItem = false)
        } else {
            // Item should get added to the recently list:
            // remove it from purchase list
            listDao.removePurchaseItemLegacy(listUuid, item)
            // remove it from recently list
            listDao.removeRecentlyItemLegacy(listUuid, item)
            // add it to the recently list
            listDao.addRecentlyItemLegacy(listUuid, item)
        }

        // optionally remove an item from the recently list.
        removedRecentlyItem?.let {
            // This runs after the move, whatever the value of toPurchase.
            listDao.removeRecentlyItemLegacy(listUuid, it)
        }
    }

    private fun persistBringItemSelectionInternal(
        toPurchase: Boolean,
        listUuid: String,
        item: BringItem,
        removedRecentlyItem: BringItem?
    ) {
        // Same order as the legacy path, with the non-legacy DAO methods.
        if (toPurchase) {
            // Item should get added to the purchase list:
            // but first remove it from both lists
            listDao.removeRecentlyItem(listUuid, item)
            listDao.removePurchaseItem(listUuid, item)
            // add to purchase list
            listDao.addPurchaseItem(listUuid, item, isNewItem = false)
        } else {
            // Item should get added to the recently list:
            // remove it from purchase list
            listDao.removePurchaseItem(listUuid, item)
            // remove it from recently list
            listDao.removeRecentlyItem(listUuid, item)
            // add it to the recently list
            listDao.addRecentlyItem(listUuid, item)
        }

        // optionally remove an item from the recently list.
        removedRecentlyItem?.let {
            listDao.removeRecentlyItem(listUuid, it)
        }
    }

    /**
     * Returns one content per user list, in the order the DAO returns them. The result does not
     * carry the list uuid.
     */
    @Synchronized fun getAllLocalLists(): List<BringLocalListContent> {
        return userListDao
            .all
            .map {
                BringLocalListContent(
                    listDao.getAllPurchaseItems(it.listUuid),
                    listDao.getAllRecentlyItemsInReverseOrder(it.listUuid))
            }
    }

    fun getPurchaseCount(listUuid: String) = listDao.getPurchaseCount(listUuid)

}
