package ch.evtevex.bring.core.listcontent.model

import ch.evtevex.bring.utils.extensions.normalize
import org.joda.time.DateTime
import java.util.Locale

/**
 * Sorted, grouped and indexed views below are lazy, so each instance computes them once on first
 * access.
 */
data class BringListContent(
	val purchase: List<BringItem> = emptyList(),
	val recently: List<BringItem> = emptyList(),
	val sections: List<BringSection> = emptyList(),
	val recommendedSection: BringRecommendedSection? = null,
	val lastListModification: DateTime? = null,
) {

	val catalogWithoutUserItems: List<BringSection> by lazy {
		sections
			.filter { it.type == BringSection.Type.DEFAULT }
			.map { section ->
				section.copy(
					bringItems = section.bringItems.filter { !it.isUserItem },
				)
			}
	}

	/**
	 * Items are deduplicated by uuid and itemId (BringItem.equals), and the first copy wins, in the
	 * order purchase, recently, then sections; catalog items (no uuid) stay one per itemId.
	 */
	val allItems: List<BringItem> by lazy {
		(purchase + recently + sections.flatMap { it.bringItems }).distinct()
	}

	val purchaseSorted by lazy {
		purchase.sortedWith(compareBy(ItemSortValueSelector(this)))
	}

	/**
	 * One running index over the items of all sections in their order, e.g. sections [a, b] and
	 * [c] give a=0, b=1, c=2. If several items share an itemId, the last index wins.
	 */
	internal val itemSortMap: Map<String, Int> by lazy {
		sections.flatMap { it.itemsSorted }
			.withIndex()
			.associate { (index, item) -> item.itemId to index }
	}

	val itemToSectionIdsMap by lazy {
		allItems
			.map { it.itemId }
			.distinct()
			.associateWith { itemId -> sections.filter { section -> section.bringItems.any { it.itemId == itemId } }.map { it.sectionId }.toSet() }
	}

	val uuidToBringItemMap by lazy {
		allItems.associateBy { it.uuid }
	}

	val catalogItemIds by lazy {
		catalogWithoutUserItems.flatMap { section -> section.bringItems.map { it.itemId } }
	}

	val catalogItems by lazy {
		catalogWithoutUserItems.flatMap { it.bringItems }
	}

	/**
	 * The position of each section in the order the user sees them.
	 */
	val userSectionSortMap: Map<String, Int> by lazy {
		sections
			.withIndex()
			.associate { (index, section) -> section.sectionId to index }
	}

	val allItemsItemIdLookup: Map<String, List<BringItem>> by lazy {
		allItems.groupBy { it.itemId }
	}

	fun containsSectionById(sectionId: String): Boolean = sections.any { it.sectionId == sectionId }

	/**
	 * An item may sit in several sections, but only DEFAULT sections count here.
	 */
	fun getCatalogSectionByItemId(itemId: String): BringSection? = itemToSectionIdsMap[itemId]?.mapNotNull { sectionId -> catalogWithoutUserItems.find { it.sectionId == sectionId } }?.firstOrNull()

	fun getItemByItemId(itemId: String): BringItem? = allItemsItemIdLookup[itemId]?.firstOrNull()
	fun getItemByItemIdOrName(lookup: String): BringItem? = getItemByItemId(lookup) ?: getItemByName(lookup)

	/**
	 * A blank name gives null; otherwise the lookup is normalized and lowercased to match
	 * nameNormalized.
	 */
	fun getItemByName(name: String): BringItem? = if (name.isBlank()) null else allItems.firstOrNull { it.nameNormalized == name.normalize().lowercase(Locale.ENGLISH) }

	fun getItemByUuid(uuid: String): BringItem? = uuidToBringItemMap[uuid]

	fun getSectionById(sectionId: String): BringSection? = sections.find { it.sectionId == sectionId }

	fun isInToBePurchased(itemId: String): Boolean = itemId.let { purchase.any { it.itemId == itemId } }
	/**
	 * This compares the whole item with equals, not by itemId.
	 */
	fun isInToBePurchased(item: BringItem): Boolean = item.let { purchase.contains(it) }

	/**
	 * Like [isInToBePurchased], over the recently purchased items.
	 */
	fun isInRecentlyPurchased(item: BringItem): Boolean = item.let { recently.contains(it) }
}
