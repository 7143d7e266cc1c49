/*
 * Tracks items that are not in the catalog as user items, stored through the DAO. New items from
 * the purchase and recent lists are saved as soon as they are found. Cleanup later deletes any
 * item whose id has since joined the catalog.
 */
package ch.evtevex.bring.core.listcontent.store

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringUserItem
import ch.evtevex.bring.core.listcontent.persistence.BringUserItemDao
import javax.inject.Inject
import timber.log.Timber

class BringLocalUserItemStore @Inject
constructor(
    private val userItemDao: BringUserItemDao) {
    
    val allUserItems: List<BringUserItem>
        get() {
            return userItemDao.allUserItems
        }
    
    
    // The purchase list is checked before the recent list. An item whose id appears in both lists,
    // or twice in one, is saved and returned once per occurrence. Example: catalog [a], purchase
    // [a, b], recent [b] returns [b, b].
    fun handleNewUserItems(catalogItemIds: List<String>, purchaseItems: List<BringItem>, recentlyItems: List<BringItem>): List<BringItem> {
        val userItemsToSave = mutableListOf<BringItem>()
        
        
        //gather new user items
        arrayOf(purchaseItems, recentlyItems).flatMap { it }.forEach {
            if (!catalogItemIds.contains(it.itemId)) {
                Timber.i("saving new user item %s", it)
                userItemsToSave.add(it)
                saveUserBringItem(it)
            }
        }
        
        return userItemsToSave
    }
    
    fun cleanUpOldUserItems(catalogItemIds: List<String>): List<BringUserItem> {
        // iterate over a copy, as items are removed from the store while looping
        val currentUserItems = allUserItems.toMutableList()
        
        currentUserItems.forEach {
            if (catalogItemIds.contains(it.itemId)) {
                Timber.i("delete old user item %s", it)
                userItemDao.removeUserItem(it.itemId)
            }
        }
        
        // Reads the DAO again, so the result reflects the deletions just made.
        return allUserItems
    }
    
    fun saveUserBringItem(userItem: BringItem) {
        userItemDao.addUserItem(BringUserItem(userItem.itemId))
        Timber.d("persisted User items: %s", userItemDao.allUserItems)
    }
    
    fun removeUserItem(itemId: String) {
        userItemDao.removeUserItem(itemId)
    }
}
