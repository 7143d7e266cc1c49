/*
 * Turns each section's row group into one BringSection, keeping the map's order. The name, type,
 * promoted position, promoted order and header URL come from the group's first row, since every
 * row repeats them. groupBy never produces an empty group, so first() always has a row. For
 * example, {s1: [milk, bread]} becomes section s1 with those two items in that order.
 */
package ch.evtevex.bring.core.catalog.persistence

import ch.evtevex.bring.core.catalog.persistence.BringSectionItemDao.BringCatalogRow
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringSection
import io.reactivex.rxjava3.functions.Function

class CatalogRowsToSectionsMapper : Function<Map<String, List<BringCatalogRow>>, List<BringSection>> {
	override fun apply(catalogRaw: Map<String, List<BringCatalogRow>>): List<BringSection> {
		return catalogRaw.map { mapEntry ->
			BringSection(
					sectionId = mapEntry.key,
					name = mapEntry.value.first().sectionName,
					bringItems = mapEntry.value.map {
						BringItem(null,
								itemId = it.itemId,
								name = it.itemName,
								specification = it.specification)
					},
					type = mapEntry.value.first().sectionType,
					promotedSectionPosition = mapEntry.value.first().promotedSectionPosition,
					promotedSectionOrder = mapEntry.value.first().promotedSectionOrder,
					headerUrl = mapEntry.value.first().sectionHeaderUrl
			)
		}.toList()
	}
}
