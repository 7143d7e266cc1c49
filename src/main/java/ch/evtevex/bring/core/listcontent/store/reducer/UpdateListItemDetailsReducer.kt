/*
 * Applies per-item user details (image, user icon, user section) to a list's content and returns a
 * new state. reduce enriches or strips details on the purchase and recently lists. It moves items
 * whose detail names a new user section into that section, and turns details for unknown items
 * without a section into user items in the "Eigene Artikel" section. It also drops stale user
 * items. The filtered detail list is built once in the constructor and reused on every call, and
 * translationsMap supplies the name of every rebuilt item.
 */
package ch.evtevex.bring.core.listcontent.store.reducer

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.BringListContentChangeReducer
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.utils.BringTicToc
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import timber.log.Timber

internal class UpdateListItemDetailsReducer(
        allListItemDetails: List<BringListItemDetail>,
        private val translationsMap: Map<String, String>
) : BringListContentChangeReducer {

    /**
     * Keeps only details with at least one non-blank image URL, user section, user icon or
     * assignee. Items whose detail has all four blank are stripped, as if they had no detail.
     */
    private val itemDetailsForList: List<BringListItemDetail> = allListItemDetails.filter { it.imageUrl.isNotNullOrBlank() || it.userSectionId.isNotNullOrBlank() || it.userIconItemId.isNotNullOrBlank() || it.assignedTo.isNotNullOrBlank() }

    /**
     * Builds an item for a detail whose item is not in the content: no uuid, empty specification,
     * and the translated name or else the raw itemId.
     */
    private fun createUserItem(listItemDetail: BringListItemDetail): BringItem {
        return BringItem(
                uuid = null,
                name = translationsMap[listItemDetail.itemId] ?: listItemDetail.itemId,
                itemId = listItemDetail.itemId,
                specification = "",
                hasItemDetailImage = listItemDetail.imageUrl.isNotNullOrBlank(),
                userIconItemId = listItemDetail.userIconItemId ?: ""
        )
    }

    override fun reduce(previousState: BringListContent): BringListContent {
        val tracker = BringTicToc(System.currentTimeMillis(), null, "enrichWithItemDetails")

        //create a cheap lookup for the applied item details
        Timber.v("Will handle ${itemDetailsForList.size} item details")
        // associateBy keeps the last detail when two share an itemId.
        val itemDetailsLookup: Map<String, BringListItemDetail> = itemDetailsForList.associateBy { it.itemId }

        val allItems = previousState.allItems
        val recentlyDeletedItems = previousState.recently
        val itemsToPurchase = previousState.purchase
        val allItemsLookup: Map<String, BringItem> = allItems.associateBy { it.itemId }

        // A user item whose id is on purchase or recently is not stale, even without a detail.
        val allItemIds = (itemsToPurchase + recentlyDeletedItems).map { it.itemId }

        val purchaseEnriched = updateBringItemListWithItemDetails(itemsToPurchase, itemDetailsLookup)
        tracker.lap("applied item details to purchase")
        val recentlyEnriched = updateBringItemListWithItemDetails(recentlyDeletedItems, itemDetailsLookup)
        tracker.lap("applied item details to recently")

        // The first part holds details with a blank user section whose itemId is absent from
        // allItems, and these become user items. Every other detail goes to the second part.
        // Example: "Kiwi" with no section and no content item goes first; "Milk" with section "S1"
        // goes second.
        val (nonItemsAdded, itemsRemoved) = itemDetailsForList.partition { listItemDetail ->
            //if item/section ID is null -> should be rendered in "eigene artikel"/"own items"
            val userSectionId = listItemDetail.userSectionId
            val userSectionIdNullOrBlank = userSectionId.isNullOrBlank()
            val itemIdNotYetAdded = allItemsLookup.containsKey(listItemDetail.itemId)
            userSectionIdNullOrBlank && !itemIdNotYetAdded
        }

        //convert added to user items
        val userItems = nonItemsAdded.map { createUserItem(it) }

        //handle items whose user section changed
        return run {
            //add an item to a new section
            val itemsWithSectionTransfer = itemsRemoved.filter { listItemDetail ->
                val itemId = listItemDetail.itemId
                val userSectionId = listItemDetail.userSectionId
                val itemIdToSectionIdMap = previousState.itemToSectionIdsMap
                val previousSectionIdForItem = itemIdToSectionIdMap[itemId]
                // Passes only details naming a non-blank section the item is not already in.
                // Example: if "Milk" maps to ["Dairy"], section "Fav" passes and "Dairy" does not.
                // An item with no previous entry passes whenever its section is set.
                userSectionId.isNotNullOrBlank()
                        && (previousSectionIdForItem == null || !previousSectionIdForItem.contains(userSectionId))
            }
            // Maps each target section id to the items to append to it. Items already in the
            // content become enriched copies; unknown ones become new user items.
            itemsWithSectionTransfer.groupBy { it.userSectionId }
                    .mapValues { (_, listItemDetails) ->
                        listItemDetails.map { listItemDetail ->
                            allItemsLookup[listItemDetail.itemId]
                                    ?.let { item -> updateBringItemWithItemDetail(item, listItemDetail) }
                                    ?: createUserItem(listItemDetail)
                        }
                    }
        }
                .let { userItemsInCategories ->
                    //now go over the sections and update-map/filter the added to it
                    previousState.sections.map { section: BringSection ->
                        val items = section.bringItems
                        val sectionId = section.sectionId
                        // An item without a detail loses its image and icon. An item with a detail
                        // stays, enriched, unless the section is DEFAULT and the detail names a
                        // different non-blank section; then it is dropped here and appended to
                        // that section instead.
                        val itemsWithDetails = items.mapNotNull { bringItem ->
                            val listItemDetail = itemDetailsLookup[bringItem.itemId]
                            if (listItemDetail == null) {
                                removeBringItemDetail(bringItem)
                            } else {
                                val userSectionId = listItemDetail.userSectionId

                                if (section.type != BringSection.Type.DEFAULT || userSectionId.isNullOrBlank() || userSectionId == sectionId) {
                                    updateBringItemWithItemDetail(bringItem, listItemDetail)
                                } else {
                                    //item belongs to another user section
                                    null
                                }
                            }
                        }
                        val listUserItems = userItemsInCategories.getOrElse(sectionId, { emptyList() })
                        section.copy(bringItems = itemsWithDetails + listUserItems)
                    }
                }
                .map { section: BringSection ->
                    val items = section.bringItems
                    // An item is stale when it is a user item, no detail exists for it, and it is
                    // on neither purchase nor recently.
                    val staleUserItems: List<BringItem> = items.filter { item ->
                        item.isUserItem && !itemDetailsLookup.containsKey(item.itemId) && !allItemIds.contains(item.itemId)
                    }
                    // Only this section receives the new user items, after its stale items are
                    // removed; other sections just lose their stale items.
                    if (section.sectionId == "Eigene Artikel") {
                        section.copy(
                                bringItems = (items - staleUserItems) + userItems
                        )
                    } else {
                        if (staleUserItems.isNotEmpty()) {
                            section.copy(bringItems = items - staleUserItems)
                        } else {
                            section
                        }
                    }
                }.let { newSections ->
                    tracker.lap("added to user items and removes stale items")
                    // Only purchase, recently and sections change; every other field is carried
                    // over from previousState.
                    previousState.copy(
                            purchase = purchaseEnriched,
                            recently = recentlyEnriched,
                            sections = newSections
                    )
                }.also {
                    tracker.toc()
                }
    }

    /**
     * Clears the image flag and icon id and relocalizes the name, keeping the current name when no
     * translation exists.
     */
    private fun removeBringItemDetail(bringItem: BringItem): BringItem {
        val localizedName = translationsMap[bringItem.itemId] ?: bringItem.name
        return bringItem.copy(name = localizedName, hasItemDetailImage = false, userIconItemId = "")
    }

    private fun updateBringItemListWithItemDetails(
            bringItems: List<BringItem>,
            itemDetailsLookup: Map<String, BringListItemDetail>
    ): ArrayList<BringItem> {
        // Keeps order and length: each item is enriched when its itemId has a detail, and stripped
        // otherwise.
        return bringItems.mapTo(ArrayList(), { bringItem ->
            itemDetailsLookup[bringItem.itemId]
                    ?.let { listItemDetail -> updateBringItemWithItemDetail(bringItem, listItemDetail) }
                    ?: removeBringItemDetail(bringItem)
        })
    }

    /**
     * The image flag is true only for a non-blank URL, and a null user icon becomes "".
     */
    private fun updateBringItemWithItemDetail(
            bringItem: BringItem,
            listItemDetail: BringListItemDetail
    ): BringItem {
        val localizedName = translationsMap[bringItem.itemId] ?: bringItem.name
        return bringItem.copy(
                name = localizedName,
                hasItemDetailImage = listItemDetail.imageUrl.isNotNullOrBlank(),
                userIconItemId = listItemDetail.userIconItemId ?: ""
        )
    }
}
