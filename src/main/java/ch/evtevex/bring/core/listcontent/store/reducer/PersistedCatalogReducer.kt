/*
 * Merges catalog sections into list content and provides helpers that create or update one item
 * inside the sections. reduce keeps the existing "Eigene Artikel" section and each section's
 * spotlight data, sorts by a section order extended with promoted sections, and renames purchase
 * and recently entries after matching catalog items. createOrUpdateItemInCatalog chooses between
 * updating an item by uuid, reusing an item with the same itemId and specification, or adding a
 * new copy. It then rewrites the sections through updateItemInSectionsByUuid,
 * updateItemInSectionsByItemId or a replace on the target sections.
 */
package ch.evtevex.bring.core.listcontent.store.reducer

import ch.evtevex.bring.core.listcontent.BringListContentChangeReducer
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemIdentifier
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.utils.BringTicToc
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.replace
import java.util.UUID

/**
 * Merges the catalog sections into the list content, sorted by the current section order,
 * and updates the purchase and recently items with the catalog items
 * @param allSections the catalog sections to merge
 * @param currentSectionOrder the section ids in the order the sections are sorted by
 */
class PersistedCatalogReducer(
		val allSections: List<BringSection>,
		val currentSectionOrder: List<String>
) : BringListContentChangeReducer {

	override fun reduce(previousState: BringListContent): BringListContent {
		val tictoc = BringTicToc(System.currentTimeMillis(), null, "PersistedCatalogReducer")

		// The existing "Eigene Artikel" section is kept whole so the items in it survive the
		// merge; only its name is taken from the catalog.
		val ownArticlesSection = previousState.getSectionById("Eigene Artikel")

		var updatedPurchase = previousState.purchase
		var updatedRecently = previousState.recently
		val pureCompleteCatalogWithEqualsCheck = allSections
		val sectionsWithoutItemsAndMerged = pureCompleteCatalogWithEqualsCheck.map {
			// merge
			if (ownArticlesSection != null && it.sectionId == ownArticlesSection.sectionId) {
				ownArticlesSection.copy(name = it.name)
			} else {
				// Other sections keep their catalog items but take spotlight items and title from
				// the previous section with the same id, if there is one.
				previousState.getSectionById(it.sectionId)?.let { possiblyUpdateSectionWithMatchingId ->
					it.copy(spotlightItems = possiblyUpdateSectionWithMatchingId.spotlightItems, spotlightTitle = possiblyUpdateSectionWithMatchingId.spotlightTitle)
				} ?: it
			}
		}
		// sort by the current section order, then by name
		val currentSectionOrderToUse = createSectionOrderWithPromotedSections(currentSectionOrder, sectionsWithoutItemsAndMerged)
		val sectionsSorted = if (currentSectionOrderToUse.isEmpty()) {
			sectionsWithoutItemsAndMerged
		} else {
			// Ids missing from the order get index -1 and sort before all ordered sections, by
			// name among themselves. Example: order [b, a] and sections a, b, c give c, b, a.
			sectionsWithoutItemsAndMerged.sortedWith(compareBy({ currentSectionOrderToUse.indexOf(it.sectionId) }, { it.name }))
		}

		// With both lists empty there is nothing to rename, so building the lookup is skipped.
		if (previousState.purchase.isNotEmpty() || previousState.recently.isNotEmpty()) {
			val sectionAssignedItems = sectionsWithoutItemsAndMerged.flatMap { it.bringItems }
			// Keyed by itemId; when several catalog items share an itemId, the last one in merged
			// section order wins, because associateByTo overwrites earlier keys.
			val bringItemMap = sectionAssignedItems.associateByTo(LinkedHashMap<String, BringItem>()) { it.itemId }
			updatedPurchase = updateItems(updatedPurchase, bringItemMap)
			updatedRecently = updateItems(updatedRecently, bringItemMap)
		}

		// Only purchase, recently and sections change; all other fields come from the previous
		// state.
		val updatedListContent = previousState.copy(
				purchase = updatedPurchase,
				recently = updatedRecently,
				sections = sectionsSorted
		)
		tictoc.toc()
		return updatedListContent
	}

	companion object {
		/**
		 * Only the name is taken from the catalog item; uuid, specification and the other fields
		 * of each entry stay. Entries without a catalog match are kept as they are.
		 */
		private fun updateItems(itemsListToBeUpdated: List<BringItem>, bringItemMap: LinkedHashMap<String, BringItem>): ArrayList<BringItem> {
			return itemsListToBeUpdated.mapTo(ArrayList(itemsListToBeUpdated.size)) {
				// take the name of the matching catalog item
				val sectionInPurchasesItem: BringItem? = bringItemMap[it.itemId]
				if (sectionInPurchasesItem != null) {
					it.copy(name = sectionInPurchasesItem.name)
				} else {
					it
				}
			}
		}

	}
}

/**
 * Returns the changed or created item and a copy of the list content in which only the sections
 * differ, so purchase and recently are untouched here. A missing identifier uuid becomes a random
 * one, so the uuid lookup then finds nothing and the itemId branches decide.
 */
fun createOrUpdateItemInCatalog(
    currentListContent: BringListContent,
    identifier: BringItemIdentifier,
    specification: String?,
    updateBringItemFields: (BringItem) -> BringItem
): Pair<BringItem, BringListContent> {
    val uuid = identifier.uuid ?: UUID.randomUUID().toString()
    val itemId = identifier.itemId
    val newItem: BringItem
    val newSections: List<BringSection>

    val currentItem = currentListContent.getItemByUuid(uuid)

    val sections = currentListContent.sections

    // clear specification on blank input
    val specificationNullSafe = specification.nullIfBlank() ?: ""
    if (currentItem != null) {
        // The specification is set before the callback runs, so the callback can still override
        // it.
        newItem = updateBringItemFields(currentItem.copy(specification = specificationNullSafe))
        newSections = updateItemInSectionsByUuid(sections, uuid, newItem)
    } else {
        val existingItemsWithSameItemId = currentListContent.allItemsItemIdLookup[itemId]
        if (existingItemsWithSameItemId.isNullOrEmpty()) {
            // no other items with the same itemId exists
            val newUserAddedBringItem = BringItem(
                uuid = uuid,
                itemId = identifier.itemId,
                name = identifier.itemId,
                specification = specificationNullSafe,
                isUserItem = true
            )

            // A wholly new itemId yields a user item whose name starts as the itemId; it is
            // appended to the "Eigene Artikel" section.
            newItem = updateBringItemFields(newUserAddedBringItem)

            newSections = sections.replace(
                predicate = { it.sectionId == "Eigene Artikel" },
                replaceWith = { it.copy(bringItems = it.bringItems + newItem) }
            )
        } else {
            // existing items with same itemId found
            val existingItemToUse = existingItemsWithSameItemId.first()
            val existingItemWithSameSpecification = existingItemsWithSameItemId.firstOrNull { it.specification == specificationNullSafe }

            // The item with an equal specification is reused only when the caller gave no uuid;
            // with a caller uuid a new item with that uuid is always created.
            if (identifier.uuid == null && existingItemWithSameSpecification?.uuid != null) {
                // found item with same itemId and specification -> update that
                newItem = updateBringItemFields(existingItemWithSameSpecification.copy(specification = specificationNullSafe))
                newSections = updateItemInSectionsByUuid(
                    sections = sections,
                    uuid = existingItemWithSameSpecification.uuid,
                    newItem = newItem
                )
            } else {
                // otherwise create a new item based on the first existing one with the given information
                newItem = updateBringItemFields(
                    existingItemToUse.copy(
                        uuid = uuid,
                        specification = specificationNullSafe
                    )
                )
                // An existing entry without a uuid is replaced in place by itemId in all sections
                // instead of getting a second entry beside it.
                if (existingItemToUse.uuid == null) {
                    // itemToUse has no uuid -> replace it in the sections by itemId
                    newSections = updateItemInSectionsByItemId(
                        sections = sections,
                        itemId = itemId,
                        newItem = newItem
                    )
                } else {
                    // itemToUse has a uuid -> add the new item to its sections
                    val sectionIds = currentListContent.itemToSectionIdsMap[newItem.itemId]
                    // With no known section for the itemId, the copy goes to "Eigene Artikel";
                    // otherwise it is appended to every section listed for that itemId.
                    newSections = if (sectionIds.isNullOrEmpty()) {
                        sections.replace(
                            predicate = { it.sectionId == "Eigene Artikel" },
                            replaceWith = { it.copy(bringItems = it.bringItems + newItem) }
                        )
                    } else {
                        sections.replace(
                            predicate = { sectionIds.contains(it.sectionId) },
                            replaceWith = { it.copy(bringItems = it.bringItems + newItem) }
                        )
                    }
                }
            }
        }
    }

    val newContent = currentListContent.copy(
        sections = newSections
    )

    return Pair(newItem, newContent)
}

/**
 * Inserts each non-DEFAULT section id before the id at index promotedSectionOrder of the given
 * order, or appends it when that index is past the end. Targets are read from the unchanged input
 * while inserting into the copy, so earlier insertions do not shift them. Example: order [a, b,
 * c], x with 1 and y with 5 give [a, x, b, c, y].
 */
fun createSectionOrderWithPromotedSections(
    newSectionOrder: List<String>,
    sections: List<BringSection>
): ArrayList<String> {
    val newAddedSections = newSectionOrder.toMutableList()
    sections
        .filter { it.type != BringSection.Type.DEFAULT }
        .sortedBy { it.promotedSectionOrder }
        .associate { it.sectionId to it.promotedSectionOrder }
        .forEach { currentSectionWithPromotedOrder ->
            if (currentSectionWithPromotedOrder.value < newSectionOrder.size) {
                val swipeTargetId = newSectionOrder[currentSectionWithPromotedOrder.value]
                newAddedSections.add(newAddedSections.indexOf(swipeTargetId), currentSectionWithPromotedOrder.key)
            } else {
                newAddedSections.add(currentSectionWithPromotedOrder.key)
            }
        }
    return ArrayList(newAddedSections)
}

/**
 * Matches by itemId only, so every entry with that itemId in bringItems and spotlightItems becomes
 * newItem, uuid included; each section is copied even without a match.
 */
fun updateItemInSectionsByItemId(
    sections: List<BringSection>,
    itemId: String,
    newItem: BringItem
): ArrayList<BringSection> {
    return sections.map { section ->
        section.copy(
            bringItems = section.bringItems.map { bringItem ->
                if (bringItem.itemId == itemId) {
                    newItem
                } else {
                    bringItem
                }
            },
            spotlightItems = section.spotlightItems.map { spotlightItem ->
                if (spotlightItem.itemId == itemId) {
                    newItem
                } else {
                    spotlightItem
                }
            }
        )
    }.let { ArrayList(it) }
}

/**
 * Entries without a uuid never match, since the uuid passed in is never null.
 */
fun updateItemInSectionsByUuid(
    sections: List<BringSection>,
    uuid: String,
    newItem: BringItem
): ArrayList<BringSection> {
    return sections.map { section ->
        section.copy(
            bringItems = section.bringItems.map { bringItem ->
                if (bringItem.uuid == uuid) {
                    newItem
                } else {
                    bringItem
                }
            },
            spotlightItems = section.spotlightItems.map { spotlightItem ->
                if (spotlightItem.uuid == uuid) {
                    newItem
                } else {
                    spotlightItem
                }
            }
        )
    }.let { ArrayList(it) }
}
