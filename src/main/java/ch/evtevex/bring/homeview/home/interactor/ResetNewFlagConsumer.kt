/*
 * Clears the new flag of every purchase item in the current list, first in the database and then
 * in the in-memory list content. The interactor's resetNewItemFlag calls it when a list is first
 * loaded. Nothing happens when there is no current list uuid.
 */
package ch.evtevex.bring.homeview.home.interactor

import android.content.ContentValues

import ch.evtevex.bring.core.listcontent.store.reducer.ResetNewFlagListContentReducer

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal class ResetNewFlagConsumer(private val interactor: BringHomeListInteractor) :
    Consumer<Any> {
    override fun accept(t: Any) {
        interactor.userSettings.bringListUuid?.let {
            interactor.listContentManager.run {
                // The database write holds the store's lock, so it does not interleave with other
                // code that locks the same store.
                synchronized(localShoppingListStore) {
                    Timber.d("resetNewItemFlagOnPurchaseItems, bringListUuid: $it")
                    val values = ContentValues()
                    values.put("newItem", false)
                    // Sets newItem to false on every row of the purchase-items table whose
                    // listUuid equals the current list uuid.
                    localShoppingListStore.listDao.briteDatabase.update(
                        "BRING_LIST_PURCHASE_ITEMS",
                        values,
                        "listUuid=?",
                        it
                    )
                }
                // The in-memory reducer is sent after the lock is released, once the database
                // write has returned.
                listContentStore.listContentReducerObserver.onNext(ResetNewFlagListContentReducer)
            }
        }
    }
}
