/*
 * Assigns or resets a user icon for an item on a list. Each action first updates the view's header
 * and selection. It then calls BringListContentManager on the io scheduler and handles the result
 * on the main thread, keeping the subscription through addDisposable. Items are looked up by key
 * in the manager's snapshot; a missing key, item or list uuid closes the view.
 */
package ch.evtevex.bring.activities.assignicon

import ch.evtevex.bring.base.activities.base.BringNullObjectMvpBasePresenter
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class BringAssignIconPresenter
@Inject
constructor(private val listContentManager: BringListContentManager, private val bringGoogleAnalyticsTracker: BringGoogleAnalyticsTracker) : BringNullObjectMvpBasePresenter<BringAssignIconView>() {

    // Preview only: shows the chosen icon in the header and ends the search without saving
    // anything.
    fun onChangeIconOfBringItemSelectionOnly(itemName: String?, selectedBringItem: BringItem) {
        view.updateHeaderIconIgnoringItemDetails(selectedBringItem.itemId, itemName)
        view.finishSearch()
    }

    // A null key leaves the header as it is.
    fun resetIconSelectionOnly(iconKey: String?, itemName: String?) {
        if (iconKey != null) {
            view.updateHeaderIconIgnoringItemDetails(iconKey, itemName)
        }
    }

    internal fun onChangeIconOfBringItem(listUuid: String?, itemKey: String?, selectedBringItem: BringItem) {
        val itemById = getItemById(itemKey)
        if (itemById != null && listUuid != null) {
            view.updateHeaderIconIgnoringItemDetails(selectedBringItem.itemId, itemById.name)
            view.finishSearch()
            // The header was already changed above, before the request runs; on success only
            // logging and the analytics event follow.
            addDisposable(listContentManager.assignUserIcon(listUuid, itemById, selectedBringItem.itemId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ detail ->
                Timber.i("assigned user icon successfully")
                bringGoogleAnalyticsTracker.trackEvent("ItemDetails", "ChangeIcon")
            }) { throwable ->
                Timber.e(throwable, "failed to assign user icon")
                view.failure()
                // Looked up again so the header falls back to the item as the snapshot holds it
                // now; if the item is gone the view closes.
                val item = getItemById(itemKey)
                if (item == null) {
                    view.closeView()
                } else {
                    resetToDefaults(item)
                }
            })
        } else {
            view.closeView()
        }
    }

    internal fun resetIcon(listUuid: String?, iconKey: String?) {
        val itemByKey = getItemById(iconKey)
        if (itemByKey != null && listUuid != null) {
            // Header and selection are reset before the request and again on success; a failure
            // only reports and keeps that reset.
            resetToDefaults(itemByKey)

            addDisposable(listContentManager.resetUserIcon(listUuid, itemByKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ successfull ->
                Timber.i("reset user icon successfully")
                view.updateHeaderIconIgnoringItemDetails(itemByKey.itemId, itemByKey.name)
                view.resetSelection()
            }) { throwable ->
                Timber.e(throwable, "failed to reset user icon")
                view.failure()
            })
        } else {
            view.closeView()
        }
    }

    // Returns null for a null id without reading the snapshot.
    private fun getItemById(itemId: String?): BringItem? {
        return if (itemId != null) {
            listContentManager.listContentSnapshotBlocking.getItemByItemId(itemId)
        } else null
    }

    private fun resetToDefaults(itemByKey: BringItem) {
        view.updateHeaderIconIgnoringItemDetails(itemByKey.itemId, itemByKey.name)
        view.resetSelection()
    }
}
