/*
 * Imports the selected ingredients of a template into a target list through a cold Observable
 * whose body runs on the subscribing thread and blocks on every call. Ingredients with an item id
 * become import items, and the target list is made current and synced before any lookup. Each
 * import item is then created or merged into an existing item, and offered an icon. Finally the
 * full import list is emitted once and the stream completes. Exceptions thrown from the body,
 * other than icon failures, end the stream in onError.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager
import ch.evtevex.bring.core.lists.BringListSwitcher
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.templates.common.model.BringImportItem
import ch.evtevex.bring.templates.ui.common.BringTemplateContentViewModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import timber.log.Timber
import javax.inject.Inject

class BringListItemImporter @Inject constructor(
        private val listContentManager: BringListContentManager,
        private val listSyncManager: BringListSyncManager,
        private val bringListSwitcher: BringListSwitcher,
        private val bringUserSettings: BringUserSettings
) {

    //api
    internal fun startImport(templateIngredientsViewModel: BringTemplateContentViewModel, targetListUuid: String): Observable<List<BringImportItem>> {
        return Observable.create<List<BringImportItem>> { subscriber ->
            val bringImportItems = nordaDexItemsForIngredients(templateIngredientsViewModel)

            // Switching also syncs the target list, and when it is already current only a sync is
            // needed. Both calls block, so the snapshot reads below happen after the sync.
            if (bringUserSettings.bringListUuid != targetListUuid) {
                Timber.i("performing a list switch to $targetListUuid for recipe import")
                bringListSwitcher.switchToListAndSync(targetListUuid).blockingGet()
            } else {
                listSyncManager.syncCurrentList().blockingGet()
            }

            importBringItemsToList(targetListUuid, bringImportItems, subscriber)
        }
    }

    private fun importBringItemsToList(bringListUuid: String, bringImportItems: List<BringImportItem>, subscriber: ObservableEmitter<List<BringImportItem>>) {
        for (bringImportItem in bringImportItems) {
            // A fresh snapshot is read for each import item and searched by the import name, which
            // holds the ingredient's item id.
            var bringItem = listContentManager.getListContentSnapshotBlocking().getItemByItemIdOrName(bringImportItem.name)

            when {
                // A missing item is created already selected with the import specification, and
                // bringItem is reassigned so the icon step targets the new item.
                bringItem == null -> bringItem = listContentManager.createNewUserBringItemAndSelect(bringImportItem.name, bringImportItem.specification)
                else              -> selectOrUpdateBringItem(bringImportItem, bringItem)
            }

            assignUserIcon(bringListUuid, bringImportItem, bringItem)
        }

        subscriber.onNext(bringImportItems)
        subscriber.onComplete()
    }

    private fun assignUserIcon(bringListUuid: String, bringImportItem: BringImportItem, bringItem: BringItem) {
        // An icon is set only when the import brings a non-blank key and the item has no user icon
        // yet. A failure is logged and the loop goes on.
        if (!bringImportItem.altIconKey.isBlank() && bringItem.userIconItemId.isBlank()) {
            try {
                listContentManager.assignUserIcon(bringListUuid, bringItem, bringImportItem.altIconKey).blockingGet()

                Timber.d("created bring item details for %s (assigned icon %s)", bringImportItem.name, bringImportItem.altIconKey)
            } catch (throwable: Throwable) {
                Timber.e(throwable, "failed to create bring item details")
            }
        }
    }

    /**
     * An item not on the purchase list is selected with just the import specification. An item
     * already on it gets the merged text, with a blank side becoming "1": current "2" and import
     * "500g" give "2 + 500g". It is updated only when that text differs, ignoring case.
     */
    private fun selectOrUpdateBringItem(bringImportItem: BringImportItem, bringItem: BringItem) {
        val isInToBePurchased = listContentManager.isInToBePurchased(bringItem)

        val bringItemSpecificationOld = bringItem.specification
        val bringItemNew = BringSpecificationMerger.mergeSpecification(bringItem, bringImportItem, isInToBePurchased)

        if (!isInToBePurchased) {
            listContentManager.selectBringItem(bringItemNew)
        } else if (!bringItemSpecificationOld.equals(bringItemNew.specification, ignoreCase = true)) {
            val bringItemNewSpecification = bringItemNew.specification
            listContentManager.selectBringItemWithSpecification(bringItem, bringItemNewSpecification)
        }
    }

    private fun nordaDexItemsForIngredients(templateIngredientsViewModel: BringTemplateContentViewModel): List<BringImportItem> {

        // Ingredients with a blank item id are skipped, and a null alternative icon becomes an
        // empty key that assignUserIcon ignores.
        return templateIngredientsViewModel
                .selectedIngredients
                .filter { item -> !item.itemId.isBlank() }
                .map { item -> BringImportItem(item.itemId, item.spec, item.altIcon ?: "") }
    }
}
