/*
 * Answers the settings screen's questions about one item by looking it up in the list content
 * snapshot, and removes user items asynchronously. Every method finds the item through
 * nordaDexItemByItemId. When the item is gone, getSection, getItemName, isUserItem and
 * removeUserItem call closeItemDetails on the view, while getUserIconName only returns an empty
 * string.
 */
package ch.evtevex.bring.activities.itemdetail.pager

import ch.evtevex.bring.base.activities.base.BringNullObjectMvpBasePresenter
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.utils.rx.ApplySchedulers

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class ItemDetailsSettingsPresenter @Inject constructor(
		private val bringGoogleAnalyticsTracker: BringGoogleAnalyticsTracker,
		private val bringLocalizationSystem: BringLocalizationSystem,
		private val listContentManager: BringListContentManager) : BringNullObjectMvpBasePresenter<ItemDetailsSettingsView>() {

	internal fun nordaDexItemByItemId(bringItemKey: String): BringItem? {
		return listContentManager.getListContentSnapshotBlocking().getItemByItemId(bringItemKey)
	}

	internal fun getSection(bringItemKey: String): BringSection? {
		if (nordaDexItemByItemId(bringItemKey) == null) {
			view.closeItemDetails()
			return null
		}

		// A second snapshot is fetched here, separate from the one used for the existence check
		// above.
		return listContentManager.getListContentSnapshotBlocking().getSectionByItemId(bringItemKey)
	}

	internal fun getItemName(bringItemKey: String): String {
		// Returns an empty string after asking the view to close.
		return nordaDexItemByItemId(bringItemKey)?.name ?: run {
			view.closeItemDetails()
			""
		}
	}

	internal fun getUserIconName(bringItemKey: String): String {
		return nordaDexItemByItemId(bringItemKey)?.let {
			// A user-chosen icon id takes precedence over the item's own id as the key for the
			// localized name.
			bringLocalizationSystem.getLocalizedString(if (it.hasUserIconItemId()) it.userIconItemId else it.itemId)
		} ?: run {
			""
		}
	}

	internal fun removeUserItem(listUuid: String, itemId: String) {

		val item = nordaDexItemByItemId(itemId)

		// Both a missing item and a catalog item close the details instead of removing anything.
		if (item == null || !item.isUserItem) {
			view.closeItemDetails()
			return
		}

		// Removes the user item, then deletes its stored details using the removed item id from
		// the first result. On success it tracks the event and closes the details; on failure it
		// logs and notifies the view.
		addDisposable(listContentManager.removeUserBringItem(listUuid, item)
				.flatMap { (_, removedItemId) ->
					listContentManager.removeItemDetails(listUuid, removedItemId)
				}
				.compose(ApplySchedulers.applySchedulersSingle2())
				.subscribe({
					bringGoogleAnalyticsTracker.trackEvent("ItemDetails", "deleteUserItem")
					view.closeItemDetails()
				}, { throwable ->
					Timber.e(throwable, "failed to remove user item")
					view.failedToRemoveUserItem()
				}))
	}

	internal fun isUserItem(bringItemKey: String): Boolean {

		val bringItem = nordaDexItemByItemId(bringItemKey)
		if (bringItem == null) {
			view.closeItemDetails()
			return false
		}

		return bringItem.isUserItem
	}

}
