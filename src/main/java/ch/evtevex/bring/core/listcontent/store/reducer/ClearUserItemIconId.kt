/*
 * Clears the user icon id of the item found by itemId and writes that changed item back into
 * purchase, recently, the recommendations and the sections. If no item has the itemId, the
 * previous state comes back unchanged. Matching uses the item's uuid when it has one and its
 * itemId otherwise.
 */
package ch.evtevex.bring.core.listcontent.store.reducer

import ch.evtevex.bring.core.listcontent.BringListContentChangeReducer
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSection
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.utils.BringTicToc
import ch.evtevex.bring.utils.extensions.replace

/**
 * Clears the user Item Icon Id from the passed itemId
 */
class ClearUserItemIconId(val itemId: String) : BringListContentChangeReducer {

	override fun reduce(previousState: BringListContent): BringListContent {
		val tictoc = BringTicToc(System.currentTimeMillis(), null, "clearUserItemIconId")
		val changedItem: BringRecommendedSection? = null
		// With no matching item, the timer is stopped and the same previousState object is
		// returned, so nothing is copied.
		val itemToModify = previousState.getItemByItemId(itemId) ?: return previousState.also {
			tictoc.toc()
		}
		val newItem: BringItem = itemToModify.copy(userIconItemId = "")
		// update the item in purchase, recently and the recommendations
		val newPurchase: List<BringItem> = updateItemInList(newItem, previousState.purchase)
		val newRecently: List<BringItem> = updateItemInList(newItem, previousState.recently)
		// A null recommended section stays null.
		val newRecommendedSection: BringRecommendedSection? = previousState.recommendedSection?.let {
			it.copy(recommendationsNotInPurchase = updateItemInList(newItem, it.recommendationsNotInPurchase))
		} ?: changedItem

		// update the item in the sections, by uuid if it is known, otherwise by itemId
		val currentBringItemMap: Map<String?, BringItem> = previousState.uuidToBringItemMap
		val currentSections = previousState.sections
		val sections: List<BringSection>
		val newItemUuid = newItem.uuid

		// A uuid known to the map only replaces entries carrying that uuid, so other items sharing
		// the itemId keep their icon; only sections holding the uuid are copied. Otherwise every
		// entry with the itemId in all sections is replaced.
		sections = if (newItemUuid != null && currentBringItemMap.containsKey(newItemUuid)) {
			currentSections.replace({ section: BringSection -> section.bringItems.any { bringItem: BringItem? -> bringItem?.uuid == newItemUuid } }, { section: BringSection ->
				section.copy(
						bringItems = section.bringItems.map { bringItem -> if (bringItem.uuid == newItemUuid) newItem else bringItem },
						spotlightItems = section.spotlightItems.map { spotlightItem -> if (spotlightItem.uuid == newItemUuid) newItem else spotlightItem }
				)
			})
		} else {
			updateItemInSectionsByItemId(currentSections, newItem.itemId, newItem)
		}

		return previousState.copy(
				purchase = newPurchase,
				recently = newRecently,
				sections = sections,
				recommendedSection = newRecommendedSection
		).also {
			tictoc.toc()
		}
	}

	companion object {
		private fun updateItemInList(newBringItem: BringItem, list: List<BringItem>): ArrayList<BringItem> {
			val newItemUuid = newBringItem.uuid
			// Example: a new item with uuid "a" and itemId "milk" replaces an entry with uuid "a"
			// and itemId "milk" but keeps one with uuid "b"; with a null or blank uuid, both would
			// be replaced.
			return list.mapTo(ArrayList(list.size)) { originalBringItem ->
				// without a uuid the item is matched by its itemId only
				val matchBy = (newItemUuid.isNullOrBlank() || originalBringItem.uuid == newItemUuid) &&
						originalBringItem.itemId == newBringItem.itemId
				if (matchBy) newBringItem else originalBringItem
			}
		}
	}

}
