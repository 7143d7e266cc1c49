package ch.evtevex.bring.ad.productspotlights.store

import ch.evtevex.bring.ad.productspotlights.model.BringSectionSpotlight
import io.reactivex.rxjava3.functions.Function

// Groups the item ids of active rows by section; title and campaign come from the first active row of that section
internal object SpotlightsBySectionMapper :
	Function<List<BringSectionSpotlightDao.Row>, Map<String, BringSectionSpotlight>> {
	override fun apply(t: List<BringSectionSpotlightDao.Row>): Map<String, BringSectionSpotlight> {
		// Item order within a section follows row order; e.g. active rows (s1,a),(s1,b),(s2,c)
		// give s1→[a,b], s2→[c]. Empty input gives an empty map.
		return t.asSequence().filter(ActiveNowFilter())
			.groupBy { it.sectionId }
			.mapValues { entry -> entry.value.first().let { BringSectionSpotlight(sectionId = entry.key, itemIds = entry.value.map { row -> row.itemId }, title = it.title, campaign = it.campaign) } }
	}
}
