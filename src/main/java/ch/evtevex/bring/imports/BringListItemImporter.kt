/*
 * Adds an imported item to a shopping list, then attaches its optional detail image, icon and
 * section. importItemWithItemDetail first decides on the item synchronously against
 * listContentSnapshotBlocking: it creates the item, merges the import's specification into an item
 * already to be purchased according to a MergeStrategy, skips it, or selects it with the import's
 * specification. These list changes happen when the method is called, before anyone subscribes.
 * The resulting Optional then flows through a Single that downloads and stores the detail image
 * and assigns icon and section, and it comes out unchanged. importItemToCurrentList is the entry
 * point that takes the list uuid from user settings.
 */
package ch.evtevex.bring.imports

import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import android.graphics.Bitmap
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemModificationType
import ch.evtevex.bring.utils.extensions.nullIfBlank
import java.io.ByteArrayOutputStream
import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager
import ch.evtevex.bring.core.lists.BringListSwitcher
import ch.evtevex.bring.imports.model.BringImportItem
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import javax.inject.Inject

class BringListItemImporter @Inject constructor(val listContentManager: BringListContentManager,
                                                val listItemDetailManager: BringListItemDetailManager,
                                                val listSyncManager: BringListSyncManager,
                                                val listSwitcher: BringListSwitcher,
                                                val picasso: Picasso,
                                                val userSettings: BringUserSettings) {

    /**
     * With no current list uuid in the settings, nothing is imported and the result is an empty
     * Optional.
     */
    fun importItemToCurrentList(importItem: BringImportItem, mergeStrategy: MergeStrategy): Single<Optional<BringItem>> {
        return userSettings.bringListUuid
                ?.let { bringListUuid -> importItemWithItemDetail(bringListUuid, importItem, mergeStrategy) }
                ?: Single.just(Optional.empty())
    }

    /**
     * Returns the item after the change, or empty when the import was skipped.
     */
    fun importItemWithItemDetail(listUuid: String, item: BringImportItem, strategy: MergeStrategy): Single<Optional<BringItem>> {
        val addedItem: BringItem? = listContentManager.listContentSnapshotBlocking.run {

            var bringItem: BringItem? = getItemByItemIdOrName(item.itemId)

            // Because of the condition below, TOGGLE_PURCHASE_STATUS always falls through to the
            // last branch, which selects the item with ADD even when it is already to be
            // purchased. New items are created and selected with the import's specification, or ""
            // when it is null.
            if (bringItem == null) {
                bringItem = listContentManager.createNewUserBringItemAndSelect(item.itemId, item.specification ?: "")
            } else if (isInToBePurchased(bringItem) && strategy != MergeStrategy.TOGGLE_PURCHASE_STATUS) {

                // The modification type is derived from the old and new specification.
                if (strategy == MergeStrategy.TOGGLE_SPECIFICATION) {
                    val mergedItem = bringItem.copy(specification = BringSpecificationEditor.toggleSpecification(bringItem.specification, item.specification))

                    bringItem = listContentManager.selectBringItemWithSpecification(bringItem, mergedItem.specification,
                            BringItemModificationType.getModificationTypeForSpecificationChange(bringItem.specification, mergedItem.specification)).first
                } else if (strategy == MergeStrategy.MERGE) {
                    // Joins the trimmed existing and imported specifications with " + ", each
                    // passed through orDefaultIfBlank with "1".
                    val mergedItem = bringItem.copy(specification = "${bringItem.specification.trim().orDefaultIfBlank("1")} + ${item.specification?.trim().orDefaultIfBlank("1")}")

                    // Writes only when the merged text differs from the current one, ignoring
                    // case.
                    if (!bringItem.specification.equals(mergedItem.specification, true)) {
                        bringItem = listContentManager.selectBringItemWithSpecification(bringItem, mergedItem.specification,
                                BringItemModificationType.getModificationTypeForSpecificationChange(bringItem.specification, mergedItem.specification)).first
                    }
                } else {
                    //MergeStrategy.IGNORE. Skip item import
                    bringItem = null
                }
            } else {
                // Not to be purchased yet: the item is selected (put on the list) with the import's
                // specification.
                bringItem = listContentManager.selectBringItemWithSpecification(bringItem, item.specification ?: "", BringItemModificationType.ADD).first
            }

            // Null only in the IGNORE case; that null skips every later detail step.
            bringItem
        }

        // subscribeOn moves the image download and the detail writes onto the computation
        // scheduler; the list changes above have already happened on the caller's thread.
        return Single.just(Optional.ofNullable(addedItem))
                .subscribeOn(Schedulers.computation())
                .flatMap { optional ->
                    if (optional.isPresent && item.itemDetailImageUrl != null) {
                        // The stored detail is discarded and the original Optional is passed on;
                        // if the download throws, the whole Single errors and icon and section are
                        // not assigned.
                        addItemDetailImage(optional.get(), listUuid, item.itemDetailImageUrl).map { optional }
                    } else {
                        Single.just(optional)
                    }
                }
                .flatMap { optional ->
                    addItemDetailIconAndSection(
                            optional.orElse(null),
                            listUuid,
                            item
                    ).map { optional }
                }
    }

    /**
     * Loads the image from [imageUrl] and stores it as the item's item detail image in the list.
     */
    private fun addItemDetailImage(bringItem: BringItem, listUuid: String, imageUrl: String): Single<BringListItemDetail> {
        return Single.fromCallable {
            // A blocking load, so it runs on the thread the Single is subscribed on.
            val bitmap = picasso.load(imageUrl).get()
            val stream = ByteArrayOutputStream()
            // Compressed to JPEG at quality 85 before the bytes are handed to the detail manager.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream)
            stream.toByteArray()
        }.flatMap { imageData -> listItemDetailManager.addOrChangeItemDetailImage(bringItem, listUuid, imageData) }
    }

    /**
     * Assigns the import's icon and section to the item in the list, when it brings any; nothing
     * to do for a skipped item.
     */
    private fun addItemDetailIconAndSection(bringItem: BringItem?, listUuid: String, importItem: BringImportItem): Single<Boolean> {
        // A skipped item, or an import whose alternative icon key and section id are both null or
        // blank, yields false with no call.
        if (bringItem == null || (importItem.altIconKey.isNullOrBlank() && importItem.altSectionId.isNullOrBlank())) {
            return Single.just(false)
        }
        // Each value goes through nullIfBlank, so the import may set only one of the two; success
        // maps to true.
        return listItemDetailManager.assignIconAndSection(
                listUuid,
                bringItem,
                importItem.altIconKey.nullIfBlank(),
                importItem.altSectionId.nullIfBlank(),
                false,
                false
        ).map { true }
    }

    /**
     * Decides what happens when the imported item is already to be purchased: IGNORE skips it,
     * MERGE joins the specifications, TOGGLE_SPECIFICATION passes them to
     * BringSpecificationEditor.toggleSpecification, and TOGGLE_PURCHASE_STATUS selects it again
     * with ADD.
     */
    enum class MergeStrategy {
        IGNORE,
        MERGE,
        TOGGLE_PURCHASE_STATUS,
        TOGGLE_SPECIFICATION
    }
}
