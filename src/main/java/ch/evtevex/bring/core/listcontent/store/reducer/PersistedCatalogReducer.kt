package ch.evtevex.bring.core.listcontent.store.reducer

import ch.evtevex.bring.core.listcontent.BringListContentChangeReducer
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.utils.BringTicToc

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

		// Looked up by a fixed section id; it may be absent.
		val ownArticlesSection = previousState.getSectionById("Eigene Artikel")

		var updatedPurchase = previousState.purchase
		var updatedRecently = previousState.recently
		val pureCompleteCatalogWithEqualsCheck = allSections
		val sectionsWithoutItemsAndMerged = pureCompleteCatalogWithEqualsCheck.map {
			// merge
			if (ownArticlesSection != null && it.sectionId == ownArticlesSection.sectionId) {
				// This section keeps its previous items and fields; only its name comes from the
				// catalog.
				ownArticlesSection.copy(name = it.name)
			} else {
				// Other sections take the catalog content but keep the previous spotlight items
				// and title; new sections are taken unchanged.
				previousState.getSectionById(it.sectionId)?.let { possiblyUpdateSectionWithMatchingId ->
					it.copy(spotlightItems = possiblyUpdateSectionWithMatchingId.spotlightItems, spotlightTitle = possiblyUpdateSectionWithMatchingId.spotlightTitle)
				} ?: it
			}
		}
		// sort by the current section order, then by name
		val currentSectionOrderToUse = createSectionOrderWithPromotedSections(currentSectionOrder, sectionsWithoutItemsAndMerged)
		// An empty order keeps the catalog order.
		val sectionsSorted = if (currentSectionOrderToUse.isEmpty()) {
			sectionsWithoutItemsAndMerged
		} else {
			// indexOf gives -1 for unlisted ids, so they sort first, by name. Example: order [b,
			// a] with sections a, b, c gives c, b, a.
			sectionsWithoutItemsAndMerged.sortedWith(compareBy({ currentSectionOrderToUse.indexOf(it.sectionId) }, { it.name }))
		}

		// The item map is built only when there is something to update.
		if (previousState.purchase.isNotEmpty() || previousState.recently.isNotEmpty()) {
			val sectionAssignedItems = sectionsWithoutItemsAndMerged.flatMap { it.bringItems }
			// If an itemId appears in several sections, the last one wins.
			val bringItemMap = sectionAssignedItems.associateByTo(LinkedHashMap<String, BringItem>()) { it.itemId }
			updatedPurchase = updateItems(updatedPurchase, bringItemMap)
			updatedRecently = updateItems(updatedRecently, bringItemMap)
		}

		val updatedListContent = previousState.copy(
				purchase = updatedPurchase,
				recently = updatedRecently,
				sections = sectionsSorted
		)
		tictoc.toc()
		return updatedListContent
	}

	companion object {
		private fun updateItems(itemsListToBeUpdated: List<BringItem>, bringItemMap: LinkedHashMap<String, BringItem>): ArrayList<BringItem> {
			return itemsListToBeUpdated.mapTo(ArrayList(itemsListToBeUpdated.size)) {
				// take the name of the matching catalog item
				val sectionInPurchasesItem: BringItem? = bringItemMap[it.itemId]
				if (sectionInPurchasesItem != null) {
					// Only the name is taken from the catalog; items without a catalog match stay
					// unchanged.
					it.copy(name = sectionInPurchasesItem.name)
				} else {
					it
				}
			}
		}

	}
}
