/*
 * Moves an item from the list held in the user settings to another list. It sends the item to the
 * target list, removes its purchase entries from the current list, and then moves its item
 * details.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.discounts.ui.providerlanding.MoveItemEvent

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import org.joda.time.DateTime

/**
 * Emits false without side effects when the move is skipped. Otherwise it emits the result of
 * moving the item details.
 */
internal class MoveItemToListHandler constructor(private val interactor: BringItemDetailsInteractor) : Function<MoveItemEvent, Single<Boolean>> {

    /**
     * Moves the item to the chosen list: it is added there and removed from the current list, then
     * its item details follow. Choosing the current list (or having none) does nothing.
     */
    override fun apply(o: MoveItemEvent): Single<Boolean> {
            val selectedListUuid = interactor.userSettings.bringListUuid
            val listUuid1 = o.listUuid
            // A blank target or a blank current list is treated the same as no selection.
            return if (listUuid1 == selectedListUuid || selectedListUuid == null || listUuid1.isBlank() || selectedListUuid.isBlank()) {
            Single.just(false)
            } else {
            interactor.userBehaviourTracker.trackShoppingListMoveItemToOtherList()
            val listContentManager = interactor.listContentManager
            val item = o.item
            val bringUserSettings = listContentManager.bringUserSettings
            // The target list's modification timestamp is set right away, before anything
            // subscribes.
            bringUserSettings.setLastListModificationTimestamp(listUuid1, DateTime.now())
            val listContentStore = listContentManager.listContentStore
            val locationProvider = listContentManager.locationProvider
            // Called while apply runs. It passes whether the item is in the to-be-purchased part
            // of the current list content, the device location and the item's attributes.
            listContentManager.bringListSyncManager.sendBringItemAndItemAttributeUpdate(listUuid1, listContentStore.listContent.isInToBePurchased(item), item, locationProvider.currentDeviceLocation, item.attributes)
            // The item's uuid is used when present, otherwise its itemId. For example, an item
            // with no uuid and itemId "Milk" gives the set {"Milk"}.
            val itemUuids = setOf(item.uuid ?: item.itemId)
            val currentListUuid = bringUserSettings.bringListUuid
            // With no current list, nothing is removed, but the details are still moved below.
            val removeItems = if (currentListUuid == null) {
            Single.just(false)
            } else {
            listContentManager.bringListSyncManager.removeItems(currentListUuid, listContentStore.listContent.purchase.filter { itemUuids.contains(it.uuid) }, locationProvider.currentDeviceLocation)
            }
            // The details move runs after removal succeeds, whatever Boolean it yields.
            // selectedListUuid is passed as the list they leave.
            removeItems.flatMap(MoveItemToListFunction(interactor, o, selectedListUuid))
            }
    }
}
