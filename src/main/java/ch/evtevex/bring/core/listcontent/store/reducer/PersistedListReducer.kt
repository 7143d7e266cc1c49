/*
 * Merges the server's purchase and recently lists into the current list content and returns a new
 * BringListContent whose lists and sections agree. reduce skips all work when areThereAnyChanges
 * sees no difference and the content is already mapped. Otherwise it runs three passes in a fixed
 * order. First, removeStaleItems drops items that neither incoming list holds. Then each incoming
 * purchase item, and after that each recently item, goes through createOrUpdateItemInCatalog and
 * is written into both lists and the sections. One local state is threaded through every step.
 */
package ch.evtevex.bring.core.listcontent.store.reducer

import ch.evtevex.bring.core.listcontent.BringListContentChangeReducer
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemIdentifier
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.core.listcontent.model.BringServerListItem
import ch.evtevex.bring.utils.BringTicToc
import ch.evtevex.bring.utils.extensions.replaceWith

import org.joda.time.DateTime

import timber.log.Timber

/**
 * The two lists are taken as the full server contents. The timestamp is copied into
 * lastListModification only when the list is reprocessed.
 */
class PersistedListReducer(
    val purchase: List<BringServerListItem>,
    val recently: List<BringServerListItem>,
    val lastListModificationTimestamp: DateTime,
) : BringListContentChangeReducer {

    override fun reduce(previousState: BringListContent): BringListContent {
        val previousPurchase = previousState.purchase
        val previousRecently = previousState.recently

        val newPurchase = purchase
        val newRecently = recently

        // The && short-circuits, so recently is compared only when purchase is unchanged.
        val purchaseChanged = areThereAnyChanges(previousPurchase, newPurchase)
        if (!purchaseChanged && !areThereAnyChanges(previousRecently, newRecently)) {
            // && binds before ||, so this returns early when both incoming lists are empty or
            // uuidToBringItemMap has entries. Non-empty lists with an empty map fall through to a
            // rebuild, and the early return keeps the old lastListModification.
            if (newPurchase.isEmpty() && newRecently.isEmpty() || previousState.uuidToBringItemMap.isNotEmpty()) {
                Timber.v("no need to process list")
                return previousState
            }
            Timber.d("There is something in purchase and recently but it's not mapped in the sections")
        }

        Timber.v("processNewLocalList \n purchase:$newPurchase \nrecently:$newRecently")

        val startTime = System.currentTimeMillis()
        val tictoc = BringTicToc(startTime, null, "processNewLocalList")

        // 1 remove stale items completely, that do not exist anymore in refreshedCurrentList
        val newPreviousPurchase = previousPurchase.toMutableList()
        // Both passes check against purchase plus recently combined, so an item that only moved
        // between the lists is not stale. The copy passed in is mutated and becomes the new
        // purchase list.
        val cleanedSections = removeStaleItems(
            source = previousPurchase,
            previousSections = previousState.sections,
            refreshedCurrentList = newPurchase + newRecently,
            purchasedListWithRemovedItems = newPreviousPurchase,
        )
        val newPreviousRecently = previousRecently.toMutableList()
        // Starts from the sections already cleaned by the purchase pass, so both removals add up.
        val cleanedSectionsPurchaseAndRecently = removeStaleItems(
            source = previousRecently,
            previousSections = cleanedSections,
            refreshedCurrentList = newPurchase + newRecently,
            purchasedListWithRemovedItems = newPreviousRecently,
        )

        val newBringServerLists = previousState.copy(
            purchase = newPreviousPurchase,
            recently = newPreviousRecently,
            sections = cleanedSectionsPurchaseAndRecently,
        )

        // 2 add freshly refreshed purchase items and update them in the section
        var mutablePreviousState = newBringServerLists
        // Each iteration reads and writes mutablePreviousState, so later items see the catalog,
        // lists and sections that earlier items produced. The lambda carries the server's
        // isNewItem and attributes onto the catalog item.
        newPurchase.forEach { newItem ->
            val (newItemWithCatalogData, listContentWithUpdatedItemInSection) = createOrUpdateItemInCatalog(
                mutablePreviousState,
                BringItemIdentifier(newItem.uuid, newItem.itemId),
                newItem.specification,
                { it.copy(isNewItem = newItem.isNewItem, attributes = newItem.attributes) },
            )

            // Removing by uuid and then appending leaves refreshed items in incoming order: prior
            // [A, B] with incoming [B, A] gives [A, B] after B, then [B, A] after A.
            val newPurchaseList = listContentWithUpdatedItemInSection.purchase
                    .filter { it.uuid != newItemWithCatalogData.uuid }
                    .plus(newItemWithCatalogData)
            val newRecentlyList = listContentWithUpdatedItemInSection.recently
                    .filterNot { it.uuid == newItemWithCatalogData.uuid }
            // The !! throws NullPointerException if the catalog item has no uuid.
            val newSections = updateItemInSectionsByUuid(listContentWithUpdatedItemInSection.sections,
                newItemWithCatalogData.uuid!!,
                newItemWithCatalogData
            )

            mutablePreviousState = listContentWithUpdatedItemInSection.copy(purchase = newPurchaseList, recently = newRecentlyList, sections = newSections)
        }

        // 3 add freshly refreshed recently items and update them in the section
        newRecently.forEach { newItem ->
            val (newItemWithCatalogData, listContentWithUpdatedItemInSection) = createOrUpdateItemInCatalog(
                mutablePreviousState,
                BringItemIdentifier(newItem.uuid, newItem.itemId),
                newItem.specification,
                { it.copy(isNewItem = newItem.isNewItem, attributes = newItem.attributes) },
            )

            val newPurchaseList = listContentWithUpdatedItemInSection.purchase.toMutableList()
            val newRecentlyList = listContentWithUpdatedItemInSection.recently.toMutableList()

            // Matching is by uuid, so an item already in recently with changed data is also
            // replaced in place.
            if (listContentWithUpdatedItemInSection.recently.any { it.uuid == newItemWithCatalogData.uuid }) {
                // An item with the same uuid as one already in recently keeps its position and is
                // only replaced in place.
                val index = newRecentlyList.indexOfFirst { it.uuid == newItemWithCatalogData.uuid }

                if (index >= 0) {
                    newRecentlyList[index] = newItemWithCatalogData
                }
            } else {
                // move item to recently if it's not already there
                newPurchaseList.removeAll { it.itemId == newItemWithCatalogData.itemId }
                // Purchase entries are removed by itemId, not uuid, and each item goes in at index
                // 0. This reverses the incoming order: absent items X then Y end up as [Y, X,
                // ...].
                newRecentlyList.add(0, newItemWithCatalogData)
            }

            val newSections = updateItemInSectionsByUuid(listContentWithUpdatedItemInSection.sections,
                newItemWithCatalogData.uuid!!,
                newItemWithCatalogData
            )

            mutablePreviousState = listContentWithUpdatedItemInSection.copy(purchase = newPurchaseList, recently = newRecentlyList, sections = newSections)
        }

        // Runs after both passes so the recommended section reflects the final lists. When it is
        // null, the state is left alone.
        val recommendedSection = mutablePreviousState.recommendedSection?.updateWithListContent(mutablePreviousState)
        if (recommendedSection != null) {
            mutablePreviousState = mutablePreviousState.copy(recommendedSection = recommendedSection)
        }

        Timber.d("Previous purchase: ${previousPurchase.size} / Current purchase: ${mutablePreviousState.purchase.size}")
        Timber.d("Previous recently: ${previousRecently.size} / Current recently: ${mutablePreviousState.recently.size}")
        mutablePreviousState = mutablePreviousState.copy(
            lastListModification = lastListModificationTimestamp
        )

        tictoc.toc()

        return mutablePreviousState
    }

    companion object {
        /**
         * Removes the items of [source] that are no longer in [refreshedCurrentList] from
         * [purchasedListWithRemovedItems] and from the sections, and returns the updated sections.
         */
        @JvmStatic
        fun removeStaleItems(
            source: List<BringItem>,
            previousSections: List<BringSection>,
            refreshedCurrentList: List<BringServerListItem>,
            purchasedListWithRemovedItems: MutableList<BringItem>,
        ): List<BringSection> {
            // An item counts as stale only if no refreshed item matches both its uuid and its
            // itemId. A new itemId under the same uuid therefore removes the old entry.
            val fullCleaningList = source.filterNot { bringItem ->
                refreshedCurrentList.any { it.uuid == bringItem.uuid && it.itemId == bringItem.itemId }
            }

            // remove stale items from the sections
            val updatedSections = fullCleaningList.fold(previousSections) { sectionsAcc, bringItem ->
                purchasedListWithRemovedItems.remove(bringItem)
                // Each stale item is first removed by equality from the caller's list, then every
                // section drops entries with its uuid. Sections without such an entry are returned
                // unchanged.
                sectionsAcc.map { section ->
                    val rmBringItems = section.bringItems.filterNot { it.uuid == bringItem.uuid }
                    if (rmBringItems.size < section.bringItems.size) {

                        // Another entry with the same itemId still stands for this article in the
                        // section, so the stale entry is simply dropped.
                        val isRenamedUserItem = rmBringItems.isNotEmpty() && rmBringItems.any { it.itemId == bringItem.itemId }
                        when {
                            isRenamedUserItem -> {
                                section.copy(bringItems = rmBringItems)
                            }

                            // A user item in section "Eigene Artikel" that has no detail image and
                            // a blank userIconItemId is dropped outright.
                            bringItem.isUserItem && section.sectionId == "Eigene Artikel" && !bringItem.hasItemDetailImage
                                && bringItem.userIconItemId.isBlank() -> {
                                section.copy(bringItems = rmBringItems)
                            }

                            // DEFAULT sections keep the item but move it to the end with
                            // userIconItemId cleared.
                            section.type == BringSection.Type.DEFAULT -> {
                                section.copy(bringItems = rmBringItems.plus(bringItem.copy(userIconItemId = "")))
                            }

                            else -> {
                                // Works on the unfiltered list, replacing entries equal to the
                                // stale item with the copy whose userIconItemId is blank.
                                val newBringItems = section.bringItems.replaceWith(
                                    { item -> item == bringItem },
                                    bringItem.copy(userIconItemId = "")
                                )
                                section.copy(bringItems = newBringItems)
                            }
                        }
                    } else {
                        section
                    }
                }
            }

            return updatedSections
        }

        @JvmStatic
        fun areThereAnyChanges(localList: List<BringItem>, newList: List<BringServerListItem>): Boolean {
            // A size difference counts as a change without further checks.
            if (localList.size != newList.size) {
                return true
            }

            // Each local item is looked up in the new list, so the same items in another order
            // report no change. Items match by uuid when both have one, otherwise by itemId, and
            // specification, attributes and isNewItem must also be equal. Local A with
            // specification "1" against new A with "2" finds no match and returns true.
            return localList.any { localItem ->
                val listItem = newList.firstOrNull {
                    val isSameItem = if (localItem.uuid != null && it.uuid != null) {
                        localItem.uuid == it.uuid
                    } else {
                        it.itemId == localItem.itemId
                    }
                    isSameItem
                        && it.specification == localItem.specification
                        && it.attributes == localItem.attributes
                        && it.isNewItem == localItem.isNewItem
                }
                listItem == null
            }
        }
    }
}
